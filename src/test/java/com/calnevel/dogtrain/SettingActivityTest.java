/*
 * Drives the settings screen under Robolectric. Each click is followed by draining the main
 * looper, then the next started intent is read and consumed. The feedback and rate paths lead to
 * the app's market page, built from the package name, while other rows open activity classes. The
 * rate popup dims the window, and the feedback dialog closes on each of its buttons. The last test
 * shows the two red dots reacting to visits to the VIP and questionnaire screens once settings
 * resumes.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.cysanex.android.dogassistant.activity.PlayVideoWebViewActivity;
import com.cysanex.android.dogassistant.view.dialog.SelfFeedbackDialog;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.sybelia.dogtrain.R;
import com.yyes.MyXieyiDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A market URI with details?id= and this package; comparing data strings checks that rate and
     * feedback target this app's own page.
     */
    private final String market = "market://details?id=" + app.getPackageName();

    private void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs anything the click posted, so started activities and shown dialogs are recorded
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The agreement flag starts true so the questionnaire row's effect can be seen: that tap
        // is expected to reset it to false and show MyXieyiDialog.
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.tv_feedback);
        assertEquals(market, next().getDataString());
        click(activity, R.id.tv_live);
        assertEquals(PlayVideoWebViewActivity.class.getName(), next().getComponent().getClassName());
        click(activity, R.id.tv_vip);
        assertEquals(ThisVipActivity.class.getName(), next().getComponent().getClassName());

        click(activity, R.id.tv_wenjuan);
        assertFalse(com.yyes.utils.SPUtils.getXieyi(app));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyXieyiDialog && ShadowDialog.getLatestDialog().isShowing());

        click(activity, R.id.setting_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePopupAndFeedbackDialog() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.tv_rate);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // While the popup shows, the window alpha is 0.7; dismissing through either popup button
        // restores it to 1.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);
        pop.getContentView().findViewById(R.id.pop_tv_comment).performClick();
        assertFalse(pop.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(market, next().getDataString());
        // The second tap reopens the popup; the other button, pop_tv_fuc, also closes it and leads
        // to the market page.
        click(activity, R.id.tv_rate);
        pop.getContentView().findViewById(R.id.pop_tv_fuc).performClick();
        assertFalse(pop.isShowing());
        assertEquals(market, next().getDataString());

        // Feedback banner: yes and no open the market page, close only closes.
        for (int button : new int[]{R.id.feedback_ok, R.id.feedback_better, R.id.feedback_guanbi}) {
            // The dialog is reopened for each button because every button is expected to close it.
            click(activity, R.id.setting_feedback);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SelfFeedbackDialog && dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            Intent started = next();
            // Null-safe comparison: the close button must start nothing, while the other two must
            // start the market intent. next() also consumes the intent, so the following round
            // starts clean.
            assertEquals(button == R.id.feedback_guanbi ? null : market, started == null ? null : started.getDataString());
        }
    }

    @Test
    public void redDotsHideAfterVipAndQuestionnaireVisits() {
        // The controller is kept so the screen can be paused and resumed after other screens run;
        // the dots are only rechecked on resume.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_redPoint_2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_redPoint).getVisibility());

        // Building ThisVipActivity alone counts as a visit; the following resume hides only
        // tv_redPoint_2.
        Robolectric.buildActivity(ThisVipActivity.class).setup();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_redPoint_2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_redPoint).getVisibility());

        // present starts the questionnaire screen. Its intent is taken through next() and used to
        // build that activity, after which resume hides tv_redPoint too.
        WenJuanActivity.present(activity, "about:blank");
        Robolectric.buildActivity(WenJuanActivity.class, next()).setup();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_redPoint).getVisibility());
    }
}
