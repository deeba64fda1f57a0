/*
 * Static strings for a price address, a channel parameter and a platform name.
 */
package com.sellebex;

public class Constant {
    public static final String PRICE_URL = "";//价格查看地址
    public static String CATEGORY = "(huawei2)";//渠道商部分参数
    public static String FLATFORM = "huawei2";//平台
}
