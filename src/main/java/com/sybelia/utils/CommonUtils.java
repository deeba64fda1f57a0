package com.sybelia.utils;

import android.app.Activity;

public class CommonUtils {

    /**
     * Height in px of a w x h picture shown at the full display width.
     */
    public static int getHeight(Activity activity, int w, int h) {
        // Multiplies before dividing to keep the precision. Width 1080 with a 600 x 400 picture
        // gives 720. A w of 0 throws ArithmeticException.
        return activity.getResources().getDisplayMetrics().widthPixels * h / w;
    }
}
