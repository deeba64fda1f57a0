package com.lafonapps.common.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

/**
 * Stand-in for the outside common library's base activity. Subclasses name their ad containers
 * through the three hooks; no ad is ever shown in them.
 */
public class BaseActivity extends AppCompatActivity {

    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    protected boolean shouldShowNativeView() {
        return false;
    }

    protected ViewGroup getNativeViewContainer() {
        return null;
    }
}
