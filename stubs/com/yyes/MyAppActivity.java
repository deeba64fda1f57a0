package com.yyes;

/**
 * Stand-in for the ad helper library's app-type holder.
 */
public class MyAppActivity {
    public static String typeApp;
}
