/*
 * Covers the first screen's paths under Robolectric. start saves the agreement flag and, when ads
 * are on, the SPUtils values for a later day, before building SplashActivity2. nextStarted reads
 * and consumes the next started intent's class name, and idle advances the main looper's clock.
 * Without the agreement, a MyXieyiDialog blocks keys until OK or cancel. With it, ads off goes to
 * MainActivity at once and ads on waits a minimum splash time. tearDown clears SevenUtils.isInit2,
 * a static that init2 sets once the agreement is saved.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.sybelia.dogtrain.R;
import com.yyes.MyXieyiDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SevenUtils.isInit2 = false;
    }

    private SplashActivity2 start(boolean consent, boolean adsOn) {
        com.yyes.utils.SPUtils.saveXieyi(app, consent);
        if (adsOn) {
            SPUtils.setHuaweiNum(app, 2);
            SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
        }
        return Robolectric.buildActivity(SplashActivity2.class).setup().get();
    }

    private String nextStarted() {
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstRunAgreementOkOpensMainCancelFinishesKeysSwallowed() {
        SplashActivity2 splash = start(false, false);
        MyXieyiDialog dialog = (MyXieyiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A back press and release, the home key and the dialog's own back must all leave the
        // dialog up, the splash running and nothing started.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // onKeyDown returning true means the splash consumes the home key.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(nextStarted());

        // OK saves the agreement flag, closes the dialog and opens MainActivity.
        dialog.mTvOK.performClick();
        assertTrue(com.yyes.utils.SPUtils.getXieyi(app));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted());

        // A second launch with the flag saved false shows the dialog again; cancel then finishes
        // the splash without starting anything.
        SplashActivity2 second = start(false, false);
        ((MyXieyiDialog) ShadowDialog.getLatestDialog()).mTvCancel.performClick();
        assertTrue(second.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void adsOnNoSplashAdOpensMainAfterMinimumTime() {
        SplashActivity2 splash = start(true, true);
        // At 1700 ms the minimum wait has not passed; at 2100 ms in total it has, and no splash ad
        // is delivered here.
        idle(1700);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        idle(400);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsOffOpensMainAtOnceAndTickShowsSeconds() {
        SplashActivity2 splash = start(true, false);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
        // 4600 ms left must show 5, so the shown count is not truncated to whole seconds.
        splash.onADTick(4600);
        assertEquals("点击跳过 5", ((TextView) splash.findViewById(R.id.skip_view)).getText().toString());
    }

    @Test
    public void noAdWaitsOnlyTheRestOfTheMinimumSplashTime() throws Exception {
        SplashActivity2 splash = start(true, true);
        // fetchSplashADTime is private; reflection moves the fetch time back to act as an earlier
        // request.
        Field fetchTime = SplashActivity2.class.getDeclaredField("fetchSplashADTime");
        fetchTime.setAccessible(true);
        // A failure 500 ms after the fetch waits 1500 ms more.
        fetchTime.setLong(splash, System.currentTimeMillis() - 500);
        splash.onNoAD(new AdError(0, "没有广告"));
        // 1300 ms after the failure is inside the 1500 ms remainder; 300 ms more passes it.
        idle(1300);
        assertNull(nextStarted());
        idle(300);
        assertEquals(MainActivity.class.getName(), nextStarted());
        // A failure after 2500 ms goes on at once.
        fetchTime.setLong(splash, System.currentTimeMillis() - 2500);
        splash.onNoAD(new AdError(0, "没有广告"));
        // The elapsed time is already past the minimum, so there is no wait, and running due tasks
        // without moving the clock is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
