package com.donkingliang.banner;

import android.content.Context;

/**
 * Stand-in for the outside banner library's size helper.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
