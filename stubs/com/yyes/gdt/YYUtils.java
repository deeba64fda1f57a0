package com.yyes.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * Stand-in for the ad helper library's GDT ads: the position ids, and show methods that find no ad
 * and leave the container empty.
 */
public class YYUtils {
    public static String APPID, SplashPosID, PicXiaohuaID, PicID, PicOrWorldID, BannerPosID2,
            InterteristalPosID2, RewardVideo;

    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    public static void showNativeExpressAd(Activity activity, ViewGroup container) {
    }

    public static void showNativeTuWeng(Activity activity, ViewGroup container) {
    }

    public static void showNativeXiaohuaExpressAd(Activity activity, ViewGroup container) {
    }

    public static UnifiedInterstitialAD showInerstitial2(Activity activity, UnifiedInterstitialADListener listener,
                                                         ViewGroup banner) {
        return new UnifiedInterstitialAD(activity, InterteristalPosID2, listener);
    }
}
