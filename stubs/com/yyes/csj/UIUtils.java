package com.yyes.csj;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad helper library's view helper.
 */
public class UIUtils {
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
