package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK's entry point: init does nothing and start always succeeds.
 */
public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        // Called before start returns, whereas the SDK can also answer onStartFailed.
        listener.onStartSuccess();
    }
}
