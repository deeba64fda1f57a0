/*
 * Loads the url extra in a WebView and saves the app's versionCode, which makes
 * isCurrentVersionQuestionnaire true afterwards.
 */
package com.lafonapps.common.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the outside common library's questionnaire screen: shows the questionnaire URL in
 * a WebView and records that it was shown for this app version.
 */
public class WenJuanActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String KEY_VERSION = "questionnaire_version";

    public static void present(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WenJuanActivity.class).putExtra(EXTRA_URL, url));
    }

    public static boolean isCurrentVersionQuestionnaire(Context context) {
        return prefs(context).getInt(KEY_VERSION, -1) == versionCode(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wenjuan", Context.MODE_PRIVATE);
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        prefs(this).edit().putInt(KEY_VERSION, versionCode(this)).apply();
    }
}
