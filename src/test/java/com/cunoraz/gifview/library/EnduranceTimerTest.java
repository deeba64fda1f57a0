/*
 * Runs the endurance timer's MainActivity under Robolectric and reads its state through the
 * TipsDialog it shows. Every activity comes from start, which records its controller so tearDown
 * can destroy it and end its counter thread. The dialog helper idles the main looper before
 * fetching the newest dialog. The tests sleep on real time because seconds are counted on another
 * thread, so their checks are lower bounds such as "at least one second" rather than exact counts.
 */
package com.cunoraz.gifview.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The endurance timer: the tips dialog, counting seconds, back's result dialog, again and quit. */
@RunWith(RobolectricTestRunner.class)
public class EnduranceTimerTest {
    /**
     * Each controller built by start, kept so tearDown can destroy it even when a test fails.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Destroying the activities ends their counter threads. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            controller.destroy();
        }
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Fails the test unless the newest dialog is actually showing.
     */
    private TipsDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void okCountsSecondsAndBackShowsHowLongItLasted() throws Exception {
        MainActivity activity = start();
        // The gif view already has a drawable right after setup.
        assertNotNull(((ImageView) activity.findViewById(R.id.gifImageView)).getDrawable());
        TipsDialog tips = dialog();
        assertEquals("对着屏幕，看谁坚持得久哦", tips.mTvTitle.getText().toString());
        tips.mTvOK.performClick();
        assertFalse(tips.isShowing());
        // 2.5 s of real time should give at least one counted second even if the counter thread
        // starts late.
        Thread.sleep(2500);
        activity.onBackPressed();
        TipsDialog result = dialog();
        String title = result.mTvTitle.getText().toString();
        assertTrue(title.matches("坚持了：\\d+秒"));
        // Strips every non-digit, so a title such as "坚持了：2秒" becomes "2".
        assertTrue(Integer.parseInt(title.replaceAll("\\D", "")) >= 1);
        assertEquals("再来", result.mTvOK.getText().toString());
        assertEquals("退出", result.mTvCancel.getText().toString());
        // Back shows the result dialog instead of closing the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void againRestartsFromZeroQuitAndFirstCancelFinish() throws Exception {
        MainActivity activity = start();
        dialog().mTvOK.performClick();
        activity.onBackPressed();
        // Choosing "再来" resets time to 0 at once; the counter then starts again from zero.
        dialog().mTvOK.performClick();
        assertEquals(0, activity.time);
        Thread.sleep(2000);
        assertTrue(activity.time >= 1);
        activity.onBackPressed();
        // Cancel on the result dialog finishes the activity, as cancel on the first tips dialog of
        // a fresh activity does below.
        dialog().mTvCancel.performClick();
        assertTrue(activity.isFinishing());

        MainActivity other = start();
        dialog().mTvCancel.performClick();
        assertTrue(other.isFinishing());
    }
}
