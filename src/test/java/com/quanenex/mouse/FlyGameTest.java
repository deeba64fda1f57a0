/*
 * Native graphics mode makes drawing produce real pixels, so the tests check the screen by colour.
 * start builds MainActivity, takes the first child of the content view as the DrawView and creates
 * a bitmap of the same size. frames() draws into that bitmap and advances the main looper 2 ms per
 * frame. Touch targets are computed from the view's width w and height h. Expected colours are the
 * centre pixels of drawable resources. Game state is read straight from DrawView fields such as
 * action, x, y, dx, dy, razmer and isNotFly.
 */
package com.quanenex.mouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quanenex.mouse2.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The fly game: menu, pickers and their saved values, play (fly to a touch, sit), exit, leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlyGameTest {

    private ActivityController<MainActivity> controller;
    private DrawView view;
    private Bitmap screen;
    private float w;
    private float h;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        view = (DrawView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        w = view.getWidth();
        h = view.getHeight();
        // The bitmap has to match the view's size, or pixel reads near the edges would fall
        // outside it.
        screen = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        frames(1);
    }

    /** Draws the view's frames; each frame's runnable advances the game's counters. */
    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            view.draw(new Canvas(screen));
            // Advancing 2 ms lets the runnable posted by the draw run before the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        }
    }

    private void tap(float x, float y) {
        // Both events use time 0, and one frame afterward draws the result of the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /** The centre of picker row 0..2 (background, size, speed). */
    private float row(int r) {
        // Example with w=480, h=800: 400 + 26.67 - 60 + 40 gives about 406.7 for row 0, and each
        // later row adds 80 + 26.67, so row 1 is about 513.3.
        return h / 2 + h / 30 - w / 8 + r * (w / 6 + h / 30) + w / 12;
    }

    private float leftArrow() {
        // With w=480 this gives 480 - 180 - 16 + 30 = 314; rightArrow gives 480 - 90 = 390.
        return w - 3 * w / 8 - w / 30 + w / 16;
    }

    private float rightArrow() {
        return w - 3 * w / 16;
    }

    /**
     * The centre pixel of a decoded resource serves as that drawable's colour signature.
     */
    private int color(int drawable) {
        Bitmap b = BitmapFactory.decodeResource(view.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The start button's colour beside its word. */
    private int buttonColor() {
        Bitmap b = BitmapFactory.decodeResource(view.getResources(), R.drawable.button);
        // Column 1 at mid-height sits beside the word, so the lettering cannot change the sampled
        // colour.
        return b.getPixel(1, b.getHeight() / 2);
    }

    private int pixel(float x, float y) {
        return screen.getPixel((int) x, (int) y);
    }

    @Test
    public void menuDrawsBackgroundStartButtonPickersAndSoundToggle() {
        start();
        // On the menu: the fon0 background in the bottom-left corner, the start button, the fon1_1
        // preview in row 0, both arrows on every row and the sound toggle at the top right.
        assertEquals(color(R.drawable.fon0), pixel(5, h - 5));
        assertEquals(buttonColor(), pixel(w / 8 + 3, h / 2 - w / 4));
        assertEquals(color(R.drawable.fon1_1), pixel(w / 8 + 5, row(0)));
        for (int r = 0; r < 3; r++) {
            assertEquals(color(R.drawable.left), pixel(leftArrow(), row(r)));
            assertEquals(color(R.drawable.right), pixel(rightArrow(), row(r)));
        }
        assertEquals(color(R.drawable.sound_on), pixel(w - w / 12 - 10, 10 + w / 12));
    }

    @Test
    public void startPlaysTheFlyFliesToATouchAndSitsExitReturnsToMenuLeavingStopsTheBuzz() {
        start();
        // Tapping the start button switches action to 1 (play) and the background to fon1.
        tap(w / 2, h / 2 - w / 4);
        assertEquals(1, view.action);
        assertEquals(color(R.drawable.fon1), pixel(5, h - 5));
        float x0 = view.x;
        float y0 = view.y;
        frames(10);
        assertTrue(view.x != x0 || view.y != y0);

        float tx = w / 2;
        float ty = h * 3 / 4;
        tap(tx, ty);
        // Waits up to 400 frames for the fly to land after flying toward the touch.
        for (int i = 0; i < 400 && !view.isNotFly; i++) {
            frames(1);
        }
        assertTrue(view.isNotFly);
        // It lands where its next step puts its corner within razmer + 15 of the touch.
        assertTrue(view.x + view.dx >= tx - view.razmer - 15 && view.x + view.dx < tx + 15);
        assertTrue(view.y + view.dy >= ty - view.razmer - 15 && view.y + view.dy < ty + 15);
        // A landing in the second half of the wing cycle shows its sitting frame one frame later.
        frames(2);
        assertTrue(view.bitmap_fly == view.bitmap_fly_back1 || view.bitmap_fly == view.bitmap_fly_back2);

        // The exit button; a press the ad branch takes leaves play on, the next one leaves.
        for (int i = 0; i < 2 && view.action == 1; i++) {
            tap(w - w / 12 - 10, 10 + w / 12);
        }
        assertEquals(0, view.action);
        assertEquals(buttonColor(), pixel(w / 8 + 3, h / 2 - w / 4));

        // Counts the wzzz plays on the view's SoundPool, then checks that pausing the activity
        // adds exactly one more.
        int plays = shadowOf(view.sp).getResourcePlaybacks(R.raw.wzzz).size();
        controller.pause();
        assertEquals(plays + 1, shadowOf(view.sp).getResourcePlaybacks(R.raw.wzzz).size());
    }

    @Test
    public void pickerArrowsWrapAroundAndTheSavedChoicesShowAfterRestart() {
        start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        String[] keys = {"FON", "RAZMER", "VELO"};
        // Going left from the first choice wraps to the last: 8 backgrounds, 5 sizes and 5 speeds.
        // Each row goes left, right and left again, so it ends on its last value.
        int[] last = {8, 5, 5};
        for (int r = 0; r < 3; r++) {
            tap(leftArrow(), row(r));
            assertEquals(last[r], prefs.getInt(keys[r], 0));
            tap(rightArrow(), row(r));
            assertEquals(1, prefs.getInt(keys[r], 0));
            tap(leftArrow(), row(r));
        }
        assertEquals(color(R.drawable.fon8_1), pixel(w / 8 + 5, row(0)));
        // The last size choice makes razmer a third of the width.
        assertEquals(w / 3, view.razmer, 0.01f);
        frames(25);
        tap(w - w / 12 - 10, 10 + w / 12);
        // The sound toggle stores MUSIC as false.
        assertFalse(prefs.getBoolean("MUSIC", true));

        // A full teardown and fresh start must show the saved background, size and sound state,
        // with dx at 10 for the saved speed.
        controller.pause().stop().destroy();
        start();
        assertEquals(color(R.drawable.fon8_1), pixel(w / 8 + 5, row(0)));
        assertEquals(w / 3, view.razmer, 0.01f);
        assertEquals(10f, view.dx, 0.01f);
        assertEquals(color(R.drawable.sound_off), pixel(w - w / 12 - 10, 10 + w / 12));
    }
}
