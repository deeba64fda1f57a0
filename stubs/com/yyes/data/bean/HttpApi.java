package com.yyes.data.bean;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.encore.libs.http.OnRequestListener;

/**
 * Stand-in for the ad helper library's ad list request: there is no ad server, so it answers
 * failure (state 0, no result, no response status) on the main looper.
 */
public class HttpApi {
    public static void getAD(Activity activity, int page, int pageSize, String typeApp, int type,
                             OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(null, 0, null, -1));
    }
}
