package com.pay.vip;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the outside billing library. There is no billing server here: nobody is VIP and
 * every payment answers unpaid. Only a test's own call to setVip changes the VIP state.
 */
public class VipUtilsNew {
    private static int vipState;
    private static int vipDuration;

    public static void init(Application application) {
        // Nothing to set up: there is no billing server to reach.
    }

    /** 1 means VIP. */
    public static int getVipState() {
        return vipState;
    }

    /** 2 month, 3 season, 4 year. */
    public static int getVipDuration() {
        return vipDuration;
    }

    /** For tests only: nothing in the app calls this. */
    public static void setVip(int state, int duration) {
        vipState = state;
        vipDuration = duration;
    }

    /** Always answers unpaid, on the main looper, as a real payment answers later. */
    public static void pay(Activity activity, int chooseTime, double payCount, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayFail();
            }
        });
    }

    public interface PayListener {
        void onPaySuccess();

        void onPayFail();
    }
}
