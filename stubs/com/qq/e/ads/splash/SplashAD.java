package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent) ad SDK's splash ad: no ad is ever available, so a fetch answers
 * onNoAD on the main looper and showing does nothing.
 */
public class SplashAD {
    private final SplashADListener listener;

    /**
     * fetchDelay is dropped here, whereas in the SDK it limits how long a fetch may take.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(0, "没有广告")));
    }

    public void showFullScreenAd(ViewGroup container) {
    }
}
