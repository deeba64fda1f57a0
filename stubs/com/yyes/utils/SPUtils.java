package com.yyes.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;

/**
 * Stand-in for the ad helper library's preferences, in the app's "pintu" file: the agreement flag
 * and the day counter (the same keys the app's own SPUtils uses).
 */
public class SPUtils {
    private static final String DB = "pintu";

    public static boolean getXieyi(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean("xieyi", false);
    }

    public static void saveXieyi(Context context, boolean flag) {
        Editor ed = context.getSharedPreferences(DB, Context.MODE_PRIVATE).edit();
        ed.putBoolean("xieyi", flag);
        ed.commit();
    }

    /** Null until first set: callers then count from time 0, so the first call starts a new day. */
    public static String getHuaweiTime(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getString("getHuaweiTime", null);
    }

    public static void setHuaweiTime(Context context, String time) {
        Editor ed = context.getSharedPreferences(DB, Context.MODE_PRIVATE).edit();
        ed.putString("getHuaweiTime", time);
        ed.commit();
    }

    public static int getHuaweiNum(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getInt("getHuaweiNum", 0);
    }

    public static void setHuaweiNum(Context context, int num) {
        Editor ed = context.getSharedPreferences(DB, Context.MODE_PRIVATE).edit();
        ed.putInt("getHuaweiNum", num);
        ed.commit();
    }
}
