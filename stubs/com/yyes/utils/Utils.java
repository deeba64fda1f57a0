package com.yyes.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the ad helper library's intent helper.
 */
public class Utils {
    /** Whether some activity can view the uri. */
    public static boolean isIntentSafe(Activity activity, Uri uri) {
        return !activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
    }
}
