package com.flyco.tablayout.listener;

/**
 * Stand-in for the outside tab library's tab entry: a title and two icons.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
