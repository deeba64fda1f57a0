package com.yyes.data.bean;

/**
 * Stand-in for the ad helper library's ad entry: the app's package and its web page.
 */
public class MyAd {
    private String mypackage;
    private String path;

    public String getMypackage() {
        return mypackage;
    }

    public String getPath() {
        return path;
    }
}
