package com.lafonapps.common;

import android.app.Application;

/**
 * Stand-in for the outside common library's entry point. The library's ad setup has no
 * counterpart here, so there is nothing to initialize.
 */
public class Common {

    public static void initialize(Application app) {
    }
}
