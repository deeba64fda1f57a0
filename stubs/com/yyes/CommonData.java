package com.yyes;

/**
 * Stand-in for the ad helper library's shared settings: the ad end date and each market's extra
 * days, set by the app at start.
 */
public class CommonData {
    public static String endTime;
    public static int day_oppo, day_vivo, day_xiaomi, day_baidu, day_qq, day_360, day_huawei;
}
