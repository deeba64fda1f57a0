package com.yyes;

import android.content.Context;

/**
 * Stand-in for the ad helper library's remote ad switch: there is no server, so there is never a
 * remote setting and every answer is null.
 */
public class ParamManager {
    private static final ParamManager instance = new ParamManager();

    public static ParamManager getInstance() {
        return instance;
    }

    public void init(Context context, String packageId, String channel, int id) {
    }

    public void getSetAd(Context context, int id) {
    }

    public String getChannelIsOpen() {
        return null;
    }

    public String getAdType(String position) {
        return null;
    }
}
