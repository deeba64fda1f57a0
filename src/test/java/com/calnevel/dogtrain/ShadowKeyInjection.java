package com.calnevel.dogtrain;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

/**
 * Host part: a device's input service hands an injected key (Instrumentation.sendKeySync) to the
 * top window on the main thread; Robolectric's drops it. This one does what the device does.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowKeyInjection extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(final InputEvent event, int mode) {
        // The key is posted, not dispatched here, so it reaches the view on the main thread as on
        // a device. It arrives only when the main looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
                // The last root is the most recently added window, such as a dialog above its
                // activity. At least one window must exist.
                View top = WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
                // Only key events may be injected. Any other InputEvent fails this cast.
                top.dispatchKeyEvent((KeyEvent) event);
            }
        });
        // Reports success whatever the window did with the key.
        return true;
    }
}
