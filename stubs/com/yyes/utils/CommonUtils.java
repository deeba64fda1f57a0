package com.yyes.utils;

import android.app.Activity;
import android.content.Context;

import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

/**
 * Stand-in for the ad helper library's dialogs. Rating, version check and dialog set-up talk to the
 * maker's servers, so they do nothing here.
 */
public class CommonUtils {
    public static void rate(Activity activity) {
    }

    public static void isVersion(Activity activity) {
    }

    public static void initMyBackDialog(Context context, String typeApp) {
    }

    /** Shows the exit dialog: OK closes the activity, unless the caller sets its own listener. */
    public static MyBackDialog getMyBackDialog(Activity activity, String typeApp, boolean isShow) {
        MyBackDialog dialog = new MyBackDialog(activity);
        dialog.mTvOK.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
        return dialog;
    }

    /** Null once the agreement is accepted; else shows it: OK saves the consent. */
    public static MyXieyiDialog getMyXieyiDialog(Activity activity, String typeApp, boolean isShow) {
        if (SPUtils.getXieyi(activity)) {
            return null;
        }
        MyXieyiDialog dialog = new MyXieyiDialog(activity);
        dialog.mTvOK.setOnClickListener(v -> {
            SPUtils.saveXieyi(activity, true);
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }
}
