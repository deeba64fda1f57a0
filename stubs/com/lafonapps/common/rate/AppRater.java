package com.lafonapps.common.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the outside common library's rating helper: opens this app's market page.
 */
public class AppRater {
    public static AppRater defaultAppRater = new AppRater();

    public void goRating(Activity activity) {
        // With no app handling market: links the tap does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
