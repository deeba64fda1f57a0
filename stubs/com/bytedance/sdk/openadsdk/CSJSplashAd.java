package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the CSJ (Pangle) ad SDK's splash ad; no ad is ever available, so none is made.
 */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();
}
