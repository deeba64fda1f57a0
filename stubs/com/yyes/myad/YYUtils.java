package com.yyes.myad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad helper library's own ads: there is no ad server, so the banner finds no ad
 * and leaves the container empty.
 */
public class YYUtils {
    public static void showBanner(Activity activity, ViewGroup container) {
    }
}
