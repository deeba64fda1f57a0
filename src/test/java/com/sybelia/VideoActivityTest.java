/*
 * Launches VideoActivity under Robolectric with a dataPath extra and checks playback through
 * ShadowMediaPlayer. It checks the data source and player state, the surface fitted to a 1080x1920
 * display, the play button at completion, pause and resume around the surface, release on destroy,
 * a failing source, and where the rec button leads. Each test goes through play, which installs a
 * create listener that gives every new player the video size and strict state checks, builds the
 * activity, and then calls surfaceCreated on the holder's callbacks by hand.
 */
package com.sybelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.calnevel.dogtrain.SPUtils;
import com.calnevel.dogtrain.StartApp;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** VideoActivity on a 1080x1920 display: plays its data path, play button, back, rec button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoActivityTest {

    private HttpServer server;
    private ShadowMediaPlayer player;
    private ActivityController<VideoActivity> controller;
    private String channel;

    @Before
    public void setUp() throws Exception {
        server = StartApp.installHostParts();
        // UMConfigure.sChannel is a static that the rec test changes; it is saved here and put
        // back in tearDown.
        channel = UMConfigure.sChannel;
    }

    @After
    public void tearDown() {
        StartApp.stopHostParts(server);
        UMConfigure.sChannel = channel;
    }

    /** Starts the activity on a video of the given size; the window then creates its surface. */
    private VideoActivity play(final int width, final int height) throws Exception {
        // The listener runs for each MediaPlayer created after this point, so it must be set
        // before the activity is built; player keeps the last one created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // These shadow fields are set through reflection and are read back as the video's
            // size.
            ReflectionHelpers.setField(shadow, "videoWidth", width);
            ReflectionHelpers.setField(shadow, "videoHeight", height);
            // a call in a state the player does not allow throws, as on a device
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player = shadow;
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("dataPath", "http://video.fun.test/v1.mp4");
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        createSurface(controller.get());
        return controller.get();
    }

    private static void createSurface(VideoActivity activity) throws Exception {
        SurfaceView surface = activity.findViewById(R.id.video_surface);
        // Every callback registered on the fake holder is told the surface exists; the looper then
        // runs so that work they post takes effect.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        StartApp.run(50);
    }

    @Test
    public void playsItsPathAndShowsPlayAtCompletion() throws Exception {
        VideoActivity activity = play(1280, 720);
        View surface = activity.findViewById(R.id.video_surface);
        View playButton = activity.findViewById(R.id.btnPlay);
        assertEquals(DataSource.toDataSource("http://video.fun.test/v1.mp4"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // A 1280x720 video fitted to the 1080 px width gives 1080*720/1280 = 607.5, and the
        // expected value is 608.
        assertEquals(1080, surface.getLayoutParams().width);
        assertEquals(608, surface.getLayoutParams().height);
        assertEquals(View.GONE, playButton.getVisibility());

        // Running the looper lets the shadow player finish the clip, and the activity then shows
        // the play button again.
        StartApp.run(500);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.getState());
        assertEquals(View.VISIBLE, playButton.getVisibility());
        // start is allowed from PLAYBACK_COMPLETED, so the tap returns the player to STARTED
        // without EMULATE throwing.
        playButton.performClick();
        assertEquals(View.GONE, playButton.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumesWhenTheSurfaceComesBackAndReleasesThePlayerWhenClosed() throws Exception {
        VideoActivity activity = play(1280, 720);
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        // The surface is recreated after resume, and STARTED is checked only after both steps.
        controller.resume();
        createSurface(activity);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The full teardown releases the player, leaving the shadow in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aSourceThatCannotBeSetLeavesTheScreenOpenWithoutPlaying() throws Exception {
        // Registered before play, so setDataSource for this URL throws the IOException; the player
        // stays IDLE and the activity keeps running.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://video.fun.test/v1.mp4"), new IOException("unreachable"));
        VideoActivity activity = play(1280, 720);
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void scalesATallVideoToTheDisplayHeight() throws Exception {
        // A 480x1280 video is fitted to the 1920 px height: width 1920*480/1280 = 720.
        View surface = play(480, 1280).findViewById(R.id.video_surface);
        assertEquals(720, surface.getLayoutParams().width);
        assertEquals(1920, surface.getLayoutParams().height);
    }

    @Test
    public void recOpensTheFunListOrOnHuaweiTheInterstitial() throws Exception {
        VideoActivity activity = play(1280, 720);
        View rec = activity.findViewById(R.id.btnRec);
        assertEquals(View.VISIBLE, rec.getVisibility());
        rec.performClick();
        assertEquals(FunListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With channel huawei, a saved count of 2 and a saved time of the current second
        // (milliseconds / 1000), the same tap starts no activity.
        UMConfigure.sChannel = "huawei";
        SPUtils.setHuaweiNum(activity, 2);
        SPUtils.setHuaweiTime(activity, String.valueOf(System.currentTimeMillis() / 1000));
        rec.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
