/*
 * Checks ThisVipActivity's pay screen: the prices and labels for the three plans, a pay tap that
 * does not complete, the private fields a plan tap sets, and how a VIP state set through
 * VipUtilsNew.setVip disables the plan buttons. tearDown sets the state back with setVip(0, 0), so
 * one test's VIP does not carry into the next.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.pay.vip.VipUtilsNew;
import com.welterex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThisVipActivityTest {

    @After
    public void tearDown() {
        VipUtilsNew.setVip(0, 0);
    }

    private String text(ThisVipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notVipPaysUnpaidAndStaysNotVip() {
        ThisVipActivity activity = Robolectric.buildActivity(ThisVipActivity.class).setup().get();
        assertEquals("¥1.99", text(activity, com.sybelia.R.id.tv_current_month_price));
        assertEquals("¥4.99", text(activity, com.sybelia.R.id.tv_current_season_price));
        assertEquals("¥16.99", text(activity, com.sybelia.R.id.tv_current_year_price));
        assertEquals("开通1个月", text(activity, R.id.tv_month_pay));

        // Here the pay flow does not complete: the test expects that toast, VIP state 0 and the
        // button still enabled.
        activity.findViewById(R.id.tv_month_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, VipUtilsNew.getVipState());
        assertTrue(activity.findViewById(R.id.tv_month_pay).isEnabled());

        // The purchase description link makes the description text visible.
        activity.findViewById(com.sybelia.R.id.tv_purchase_description).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(com.sybelia.R.id.tv_purchase_desc).getVisibility());
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its visible text, so changing that text breaks this lookup.
        activity.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void planTapSetsDurationCodeAndPrice() {
        ThisVipActivity activity = Robolectric.buildActivity(ThisVipActivity.class).setup().get();
        int[] plans = {R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_year_pay};
        double[] prices = {1.99, 4.99, 16.99};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(plans[i]).performClick();
            // chooseTime for month, season and year is 2, 3 and 4, that is i + 2; payCount holds
            // the matching price.
            assertEquals(i + 2, (int) ReflectionHelpers.getField(activity, "chooseTime"));
            assertEquals(prices[i], (double) ReflectionHelpers.getField(activity, "payCount"), 0.001);
        }
    }

    @Test
    public void vipDisablesPayViewsAndMarksTheBoughtPlan() {
        // With state 1 and code 3, which matches the season code seen in
        // planTapSetsDurationCodeAndPrice, all plan buttons are expected disabled and the season
        // button marked as bought.
        VipUtilsNew.setVip(1, 3);
        ThisVipActivity activity = Robolectric.buildActivity(ThisVipActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.tv_month_pay).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_season_pay).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_year_pay).isEnabled());
        assertEquals("已购买", text(activity, R.id.tv_season_pay));
        // In this state the year button is expected to show no text.
        assertEquals("", text(activity, R.id.tv_year_pay));
    }
}
