/*
 * Abstract base activity that adds logging gated on a debug flag, short or long toasts, status and
 * navigation bar styling, and soft keyboard handling. Its dispatchTouchEvent runs on every touch,
 * so each new press anywhere in a subclass screen first hides the keyboard and then dispatches as
 * normal.
 */
package com.cysanex.android.dogassistant.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.calnevel.dogtrain.MyApplication;
import com.lafonapps.common.base.BaseActivity;

public abstract class MyActivity extends BaseActivity {


    /**
     * Writes at info level only when MyApplication.isDebug is true; otherwise the message is
     * dropped.
     */
    public void MyLog(String tag, String msg) {

        if (MyApplication.isDebug) {
            Log.i(tag, msg);
        }
    }

    /**
     * isLong chooses Toast.LENGTH_LONG over LENGTH_SHORT.
     */
    public void toast(String msg, boolean isLong) {
        if (isLong) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * resId is resolved with getString, so it must be a string resource id, or getString throws
     * Resources.NotFoundException.
     */
    public void toast(int resId, boolean isLong) {
        if (isLong) {
            Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
        }
    }



    private boolean fastClick() {
        long lastClick = 0;
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();

        return true;
    }

    /**
     * On KitKat and later the status and navigation bars become translucent and content extends
     * beneath them; on earlier versions nothing changes.
     */
    public void startSleepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * requestFeature must run before the content view is set, or Android throws. On Lollipop and
     * later it also clears translucency and lays content out under transparent bars; earlier
     * versions only lose the title bar.
     */
    public void hideStatusBar(){
        //隐藏顶部的标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // These are layout flags only: the bars stay visible while content is drawn behind
            // them.
            final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the transparent colours set next have no
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard of the focused view is hidden, then the event is
        // dispatched the usual way through the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Does nothing when no view has focus; otherwise asks the input method to show a keyboard for
     * the focused view.
     */
    public void showInputMethod() {
        View v = getCurrentFocus();
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * Hides the keyboard tied to the focused view's window; with no focused view it does nothing.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
