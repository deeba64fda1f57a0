package com.cysanex.android.dogassistant.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager of tab pages.
 */
public class MyViewPager extends ViewPager {

    /**
     * The two-argument constructor is what layout inflation uses.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
