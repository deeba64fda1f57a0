/*
 * Robolectric tests of DogActivity's sound grid: a tap plays that item's recording through the
 * activity's mediaPlayer and highlights its name, a new tap releases the previous player, and back
 * or destroying the activity stops or releases the current one. Each test runs between
 * StartApp.installHostParts and stopHostParts, with the returned HttpServer kept for teardown.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sybelia.dogtrain.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DogActivityJobTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StartApp.installHostParts();
    }

    @After
    public void tearDown() {
        StartApp.stopHostParts(server);
    }

    private static TextView name(GridView grid, int position) {
        // Child index equals position while the grid is at its top.
        return grid.getChildAt(position).findViewById(R.id.dog_name);
    }

    @Test
    public void tapPlaysAndMarksThatDogAndBackStops() {
        DogActivity activity = Robolectric.buildActivity(DogActivity.class).setup().get();
        // Lets posted work finish so the grid has its items.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(24, grid.getAdapter().getCount());
        assertEquals(activity.getString(R.string.dog511), name(grid, 4).getText().toString());
        // The id passed equals the position, as DogAdapter.getItemId returns.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        // Position 2 plays dog_3; the next test shows position 1 playing dog_2.
        assertEquals(R.raw.dog_3, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        int white = activity.getResources().getColor(R.color.button_text_color_white);
        // The tapped item gets the white text color of DogAdapter's checked state; others do not.
        assertEquals(white, name(grid, 2).getCurrentTextColor());
        assertTrue(white != name(grid, 1).getCurrentTextColor());
        // The key-down event alone stops the sound and finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherTapReleasesTheLastPlayerAndLeavingReleasesTheCurrentOne() {
        ActivityController<DogActivity> controller = Robolectric.buildActivity(DogActivity.class).setup();
        DogActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowMediaPlayer first = shadowOf(activity.mediaPlayer);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // END is the player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        ShadowMediaPlayer second = shadowOf(activity.mediaPlayer);
        assertEquals(R.raw.dog_2, second.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, second.getState());
        // Going through pause, stop and destroy releases the player still in use.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, second.getState());
    }
}
