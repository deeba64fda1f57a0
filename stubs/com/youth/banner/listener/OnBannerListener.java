package com.youth.banner.listener;

/**
 * Stand-in for the outside banner library's tap callback.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
