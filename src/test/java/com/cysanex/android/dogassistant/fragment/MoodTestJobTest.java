/*
 * Robolectric tests that drive the mood fragment's fingerprint pad with raw touch events and check
 * the share step, the VIP step and the scan that follows. setUp starts the host parts, saves the
 * agreement flag, builds MainActivity, clicks the third tab and runs for 1000 ms. It then takes
 * the MoodFragment from the support fragment manager and keeps its pad view. Each test sends down,
 * up or cancel events to that pad, idling the main looper after each one. It then reads the text
 * switcher, the fingerprint image's drawable and the fragment's mediaPlayer field. tearDown stops
 * the server and sets the VIP state back to 0, 0 so the next test starts as a non-VIP user.
 */
package com.cysanex.android.dogassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.SPUtils;
import com.calnevel.dogtrain.StartApp;
import com.cysanex.android.dogassistant.R;
import com.pay.vip.VipUtilsNew;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MoodTestJobTest {
    /**
     * Text the switcher shows while no scan result is on screen; matching it after a release means
     * no mood text was shown.
     */
    private static final String PROMPT = "请将狗狗的爪子放进指纹探测器";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private MoodFragment mood;
    private View pad;

    @Before
    public void setUp() throws Exception {
        server = StartApp.installHostParts();
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tablayout)).getChildAt(2).performClick();
        StartApp.run(1000);
        // Keeps the last MoodFragment found; if there is none, mood stays null and the
        // findViewById call on the last line of setUp throws a NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoodFragment) {
                mood = (MoodFragment) f;
            }
        }
        pad = mood.getView().findViewById(R.id.sv_fingerprint);
    }

    @After
    public void tearDown() {
        StartApp.stopHostParts(server);
        // VIP level is process-wide state, so it is cleared here rather than in each test.
        VipUtilsNew.setVip(0, 0);
    }

    @Test
    public void shareThenVipDialogThenScanAndMoodText() throws Exception {
        assertEquals(PROMPT, shownText());
        assertTrue(fingerprint() instanceof BitmapDrawable);

        // First press while sharing has not happened: it must open a chooser that wraps an
        // ACTION_SEND intent and set the share flag.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(SPUtils.getShareIsOpen2(app));

        // Second press, shared but not VIP: a dialog with the open-VIP button appears and no
        // player is created.
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_vip).isShown());
        assertNull(mood.mediaPlayer);

        // Once VIP is set, a press starts the scan; the GIF may load asynchronously, so the test
        // waits up to 10000 ms for it.
        VipUtilsNew.setVip(1, 4);
        touch(MotionEvent.ACTION_DOWN);
        StartApp.runUntil(() -> fingerprint() instanceof GifDrawable, 10000);
        assertSound(R.raw.fingerprint_scan, true);
        assertTrue(fingerprint() instanceof GifDrawable);
        // Holding for a second before release is what produces the result sound and a mood text;
        // the second test shows that a quicker release produces neither.
        Thread.sleep(1000);
        touch(MotionEvent.ACTION_UP);
        assertSound(R.raw.fingerprint_result, false);
        // After 500 more ms, the text must be one of the MOOD_CATEGORY entries and the still
        // picture must be back.
        StartApp.run(500);
        assertTrue(Arrays.asList(MoodFragment.MOOD_CATEGORY).contains(shownText()));
        assertFalse(fingerprint() instanceof GifDrawable);
    }

    @Test
    public void releaseBeforeOneSecondOrACancelStopsSoundAndShowsNoText() throws Exception {
        // Share and VIP are set up front so the first press goes straight to scanning.
        SPUtils.setShareIsOpen2(app, true);
        VipUtilsNew.setVip(1, 4);
        touch(MotionEvent.ACTION_DOWN);
        // The player is captured before release because release sets the field to null.
        MediaPlayer scan = mood.mediaPlayer;
        touch(MotionEvent.ACTION_UP);
        // State END means release() was called on that player, not just stop().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan).getState());
        assertNull(mood.mediaPlayer);
        assertEquals(PROMPT, shownText());

        // a hold cancelled by the pager taking the swipe stops the looping scan too
        touch(MotionEvent.ACTION_DOWN);
        scan = mood.mediaPlayer;
        touch(MotionEvent.ACTION_CANCEL);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan).getState());
        assertNull(mood.mediaPlayer);
        // the next release shows the still picture again, which ends the GIF's load
        touch(MotionEvent.ACTION_UP);
    }

    /**
     * Checks the current player's source resource, that it is started, and whether it loops.
     */
    private void assertSound(int resId, boolean looping) {
        assertEquals(resId, shadowOf(mood.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mood.mediaPlayer).getState());
        assertEquals(looping, mood.mediaPlayer.isLooping());
    }

    private String shownText() {
        return ((TextView) ((TextSwitcher) mood.getView().findViewById(R.id.ts_mood)).getCurrentView()).getText().toString();
    }

    /**
     * During a crossfade the image holds a TransitionDrawable whose layer 1 is the incoming
     * picture, so that layer is returned; otherwise the drawable itself is returned.
     */
    private Drawable fingerprint() {
        Drawable d = ((ImageView) mood.getView().findViewById(R.id.iv_fingerprint)).getDrawable();
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    /**
     * Builds the event at the current uptime at point (10, 10) with no meta state. It then idles
     * the main looper so that posted work runs before the next assertion.
     */
    private void touch(int action) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
