package com.lafonapps.common;

import android.app.Application;

/**
 * Stand-in for the outside common library's entry point. It only keeps the application; the
 * library's ad setup has no counterpart here.
 */
public class Common {
    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }
}
