package com.yyes.csj;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad helper library's CSJ ads: the position ids, and show methods that find no ad
 * and leave the container empty.
 */
public class YYUtils {
    public static String APPID, SplashPosID, PicID, BannerPosID2, InterteristalPosID2, PicXiaohuaID, PicOrWorldID;

    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    public static void showPicXiaoHua(Activity activity, ViewGroup container) {
    }

    public static void showPicOrWorld(Activity activity, ViewGroup container) {
    }
}
