/*
 * Robolectric tests that start the snow screen, advance the main looper's clock and draw the
 * SnowView into a bitmap by hand; the flake array is read by reflection so one flake can be
 * followed frame by frame. The view's timing comes from SystemClock.uptimeMillis, which moves with
 * the looper's idle time here.
 */
package com.android.hq.androidanimationdemo.snow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.hackooo.www.waveview.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/** The snow scene: action bar and menu, flakes drawn over time, and a flake's life. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnowTest {

    private SnowActivity activity;
    private SnowView snow;
    private Bitmap frame;

    private void start() {
        activity = Robolectric.buildActivity(SnowActivity.class).setup().get();
        snow = activity.findViewById(R.id.snow_view);
        // createBitmap throws on a zero size, so this relies on setup() having laid the view out.
        frame = Bitmap.createBitmap(snow.getWidth(), snow.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Lets the clock run, then draws the view's next frame. */
    private Bitmap draw(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The bitmap is reused, so it is cleared first and each result is returned as a copy later
        // draws cannot change.
        frame.eraseColor(0);
        snow.draw(new Canvas(frame));
        return frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    private SnowFlake[] flakes() throws Exception {
        Field field = SnowView.class.getDeclaredField("mFlakes");
        field.setAccessible(true);
        return (SnowFlake[]) field.get(snow);
    }

    @Test
    public void actionBarMenuAndFallingSnow() {
        start();
        assertEquals(0f, activity.getActionBar().getElevation(), 0f);
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("关于", menu.findItem(R.id.menu_snow_about).getTitle().toString());
        // draw(0) fills the slots; 500 ms later the flakes have moved, so the frames differ.
        Bitmap first = draw(0);
        Bitmap later = draw(500);
        assertFalse(first.sameAs(later));
        assertTrue(snowPixels(later) > 0);
    }

    private static int snowPixels(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only fully opaque white pixels count; faded flakes and anti-aliased edges do
                // not.
                n += bitmap.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aFlakeFallsDriftsFadesAndIsReplacedFromAboveTheTop() throws Exception {
        start();
        draw(0);
        // Two levels of 25 flakes each.
        assertEquals(50, flakes().length);
        SnowFlake flake = flakes()[0];
        // Flakes from the first fill start inside the view.
        assertTrue(flake.isLive && flake.y >= 0 && flake.y < snow.getHeight());
        int lastY = flake.y;
        boolean drifted = false;
        boolean faded = false;
        // At most 300 frames of 100 ms; it normally ends once slot 0 holds a new flake, which
        // takes one frame to mark the old one dead and the next to replace it.
        for (int i = 0; i < 300 && flakes()[0] == flake; i++) {
            draw(100);
            // Elapsed time only grows, so y never goes back.
            assertTrue(flake.y >= lastY);
            lastY = flake.y;
            drifted |= flake.x != flake.startX;
            faded |= flake.alpha < 255 && flake.y > snow.getHeight() * 2 / 3;
        }
        assertTrue(drifted);
        assertTrue(faded);
        assertFalse(flake.isLive);
        SnowFlake next = flakes()[0];
        assertNotSame(flake, next);
        // The replacement is drawn at zero elapsed time, so it sits at its start y above the top,
        // fully opaque.
        assertTrue(next.isLive && next.y < 0 && next.alpha == 255);
    }
}
