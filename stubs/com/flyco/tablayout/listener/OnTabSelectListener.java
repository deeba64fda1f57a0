package com.flyco.tablayout.listener;

/**
 * Stand-in for the outside tab library's tap callback.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
