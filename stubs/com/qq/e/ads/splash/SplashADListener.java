package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent) ad SDK's splash callbacks; only onNoAD is ever called.
 */
public interface SplashADListener {
    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADClicked();

    void onADLoaded(long expireTimestamp);

    void onADDismissed();

    void onNoAD(AdError adError);
}
