/*
 * Checks the more screen under Robolectric. With ads off, every entry opens WebActivity at once
 * with its action type, and one channel hides a row. With ads on, each locked entry first shows an
 * unlock dialog. Taps go through tapAndGetType, which clicks, drains the main looper and reads the
 * next started intent, returning -1 when nothing started. adsOn writes the two SPUtils values that
 * make SevenUtils.isload report "1". The channel static is put back after each test because one
 * test changes it.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sybelia.dogtrain.R;
import com.umeng.commonsdk.UMConfigure;
import com.yyes.MyBackDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "more" screen: ten entries, six locked ones unlocked through the dialog, each opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * Column 0 is the button clicked, column 1 the lock icon whose visibility is checked, and
     * column 2 the expected ACTION_TYPE extra. The unlock test relies on row j matching flag
     * suo(j+1).
     */
    private static final int[][] LOCKED = {   // button, lock icon, action type; suoNum order 1..6
            {R.id.btnLove, R.id.imgLockLove, WebActivity.LOVE}, {R.id.btnLike, R.id.imgLockLike, WebActivity.LIKE},
            {R.id.btnYushi, R.id.imgLockYushi, WebActivity.YUSHI}, {R.id.btnZhuxiang, R.id.imgLockZhuxiang, WebActivity.ZHIXIANG},
            {R.id.btnZhangweng, R.id.imgLockZhangweng, WebActivity.ZHANGWENG}, {R.id.btnDreamland, R.id.imgLockDreamland, WebActivity.DREAM}};
    /**
     * Entries without a lock icon: column 0 is the button and column 1 the expected action type.
     * They are only tapped in the ads-off test.
     */
    private static final int[][] FREE = {{R.id.btnMagic, WebActivity.MAGIC}, {R.id.btnChenggu, WebActivity.CHENGGU},
            {R.id.btnYuce, WebActivity.YUCE}, {R.id.btnCeshuan, WebActivity.CE_SHUAN}};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can
     * restore the static and a channel set in one test does not leak into the next.
     */
    private final String channel = UMConfigure.sChannel;

    @After
    public void tearDown() {
        UMConfigure.sChannel = channel;
    }

    /** A later day of use: ads on ("1"). */
    static void adsOn(Application app) {
        // A use count of 2 with a last-use time of now, in seconds, makes SevenUtils.isload return
        // "1", as SevenUtilsAdGateTest also checks.
        SPUtils.setHuaweiNum(app, 2);
        SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
    }

    private MoreActivity start(boolean adsOn) {
        if (adsOn) {
            adsOn(app);
        }
        // Lock visibility is asserted right after setup, so the preference values must be written
        // before the activity is built.
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private int tapAndGetType(MoreActivity activity, int button) {
        activity.findViewById(button).performClick();
        // A click may post work to the main looper. Idling runs it, so an activity started from a
        // posted task is still recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // -1 means nothing was started, which the unlock test uses to show that a first tap only
        // opened the dialog. A started intent for any class other than WebActivity fails the
        // assertion below.
        if (started == null) {
            return -1;
        }
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra(WebActivity.ACTION_TYPE, -1);
    }

    /** Ads off: header and back, every lock hidden (mode "2"), each of the ten taps opens its page at once. */
    @Test
    public void adsOffEntriesOpenTheirPages() {
        MoreActivity activity = start(false);
        // Without adsOn, isload gives "2", and every lock icon is then expected to be GONE.
        assertEquals("2", SevenUtils.isload(activity));
        assertEquals("更多好玩", activity.mHeader.mTvTitle.getText().toString());
        // Under the default channel this row stays visible; huaweiChannelHidesZhangweng checks the
        // other case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llZhangweng).getVisibility());
        for (int[] entry : LOCKED) {
            assertEquals(View.GONE, activity.findViewById(entry[1]).getVisibility());
            assertEquals(entry[2], tapAndGetType(activity, entry[0]));
        }
        for (int[] entry : FREE) {
            assertEquals(entry[1], tapAndGetType(activity, entry[0]));
        }
        // The header's left button acts as back; finishing is the only effect checked.
        activity.mHeader.mBtnLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void huaweiChannelHidesZhangweng() {
        // Set before start because the row's visibility is checked right after setup; tearDown
        // restores the saved value.
        UMConfigure.sChannel = "huawei";
        MoreActivity activity = start(false);
        assertEquals(View.GONE, activity.findViewById(R.id.llZhangweng).getVisibility());
    }

    /** Ads on: each locked entry asks first; OK toasts, saves its own flag (suoNum 1..6 -> suo1..suo6)
     *  and hides its own lock only; the next tap opens the page. */
    @Test
    public void adsOnLockedEntriesUnlockThroughDialog() {
        MoreActivity activity = start(true);
        assertEquals(View.VISIBLE, activity.imgLockLove.getVisibility());
        MyBackDialog dialog = null;
        for (int i = 0; i < LOCKED.length; i++) {
            // The first tap on a locked entry starts nothing and shows the dialog instead.
            assertEquals(-1, tapAndGetType(activity, LOCKED[i][0]));
            dialog = (MyBackDialog) ShadowDialog.getLatestDialog();
            assertEquals("看完视频就可以解锁哦！", dialog.mTvTitle.getText().toString());
            dialog.mTvOK.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirming unlocks the entry but does not open its page; a second tap is needed.
            assertNull(shadowOf(app).getNextStartedActivity());
            for (int j = 0; j < LOCKED.length; j++) {
                // After unlocking entry i, flags suo1 to suo(i+1) are true and the rest false. For
                // example, at i=2, suo1 to suo3 are set and suo4 to suo6 are not. This shows each
                // OK sets only its own flag in the "pintu" preferences.
                assertEquals(j <= i, app.getSharedPreferences("pintu", 0).getBoolean("suo" + (j + 1), false));
                assertEquals(j <= i ? View.GONE : View.VISIBLE, activity.findViewById(LOCKED[j][1]).getVisibility());
            }
        }
        // Only the last dialog is checked for being closed, and only the latest toast for its
        // text.
        assertFalse(dialog.isShowing());
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // The dreamland entry was unlocked last, so its tap now opens WebActivity with DREAM.
        assertEquals(WebActivity.DREAM, tapAndGetType(activity, R.id.btnDreamland));
    }
}
