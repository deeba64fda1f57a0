/*
 * Decides whether and which ads to show and then delegates display to the ad helper classes. A
 * mode string from ParamManager ("1" show, "2" hide, "3" show without interstitial) takes
 * priority. When that string is empty, a date check decides the mode: it takes an end time plus a
 * per-channel day offset from CommonData. A per-button type from ParamManager picks between the
 * GDT helper and the myad helper. A separate counter kept in SPUtils gates the Baidu check once
 * per day.
 */
package com.sybelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.umeng.analytics.AnalyticsConfig;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.ParamManager;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenUtils {

    /**
     * Numeric ad-provider codes, compared against the integer that isShowAdType parses from remote
     * config.
     */
    public static int TYPE_WJ = 1, TYPE_AI = 2, TYPE_APPX = 3, TYPE_GDT = 4, TYPE_SSP = 5, TYPE_MYAD = 6, TYPE_360 = 7;
    /**
     * Keys passed to ParamManager.getAdType to look up a provider per placement.
     */
    public static String isShowAdType = "pj_drawing_int_new";

    public static String isShowAdType2 = "pj_drawing_banner_new";
    public static String isShowAdType3 = "pj_drawing_int2_new";
    public static String showAd = "1";//显示广告
    public static String showAdNoInt = "3";//显示广告，打开插屏时显示banner
    public static String hindAd = "2";//不显示广告
    private static String TYPE_AD = "139";

    /**
     * Returns true once the current time passes CommonData.endTime plus the channel's day count.
     * For example, days = 2 adds 172800 seconds. An unmatched channel gets 0 days, and the channel
     * must be non-null. An unparsable endTime makes getTime return 0, so the result is then true.
     */
    public static boolean isload2(Context context) {
        long currentTime = System.currentTimeMillis();
        String endTime = CommonData.endTime;
        int days = 0;
        String channel = AnalyticsConfig.getChannel(context);
        if (channel.equalsIgnoreCase("oppo")) {
            days = CommonData.day_oppo;
        } else if (channel.equalsIgnoreCase("vivo")) {
            days = CommonData.day_vivo;
        } else if (channel.equalsIgnoreCase("xiaomi")) {
            days = CommonData.day_xiaomi;
        } else if (channel.equalsIgnoreCase("baidu")) {
            days = CommonData.day_baidu;
        } else if (channel.equalsIgnoreCase("qq")) {
            days = CommonData.day_qq;
        } else if (channel.equalsIgnoreCase("360")) {
            days = CommonData.day_360;
        } else if (channel.equalsIgnoreCase("huawei")) {
            days = CommonData.day_huawei;
        }

        long endStr = getTime(endTime) + 24 * 3600 * days;

        long diff = currentTime / 1000 - endStr;

        return (diff > 0);
    }

    /**
     * A non-empty remote value is returned as-is, even if it is not 1, 2 or 3. The date fallback
     * can only yield "1" or "2", never "3".
     */
    public static String isload(Context context) {
        String isAdOpen = ParamManager.getInstance().getChannelIsOpen();
        if (isAdOpen != null && !isAdOpen.equalsIgnoreCase("") && isAdOpen.length() != 0) {

            return isAdOpen;
        } else {

            if (isload2(context)) {
                return showAd;
            } else {
                return hindAd;
            }
        }
    }

    /**
     * Converts the time to epoch seconds by keeping the first 10 digits of the millisecond value,
     * using the default time zone. That cut equals dividing by 1000 only while the millisecond
     * value has 13 digits. A parse failure returns 0.
     */
    public static int getTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date d;
        String times = "";
        try {
            d = sdf.parse(user_time);

            long l = d.getTime();
            times = String.valueOf(l).substring(0, 10);

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return Integer.valueOf(times);
    }

    /**
     * 获取应用版本名
     *
     * @param context
     * @return String
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName and any lookup exception both lead to "", so the channel
            // string in init may end with a bare underscore.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 初始化  类似新广告
     *
     * @param context
     */
    public static void init(Context context) {
        //广点通
        YYUtils.APPID="YOUR_GDT_APP_ID";
        YYUtils.SplashPosID="YOUR_GDT_SPLASH_POS_ID";

        MyAppActivity.typeApp = "10";

        // The channel name and the version are joined as "channel_version" so that ParamManager
        // receives both in one string.
        String cha = AnalyticsConfig.getChannel(context) + "_" + getAppVersionName(context);
        ParamManager.getInstance().init(context,
                "199",//包id
                cha,//渠道内容
                199);//包id;
    }

    /**
     * 调用类
     * TYPE_WJ 1
     * TYPE_AI 2
     * TYPE_APPX 3
     * TYPE_GDT 4
     * TYPE_SSP 5
     * TYPE_MYAD 6
     *
     * @param BtnName
     * @return
     */
    public static int isShowAdType(Context context, String BtnName) {
        // A missing or empty type defaults to TYPE_GDT (4). A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        String isAdType = ParamManager.getInstance().getAdType(BtnName);
        if (isAdType != null && !isAdType.equalsIgnoreCase("") && isAdType.length() != 0) {
            return Integer.valueOf(isAdType);
        } else {
            return TYPE_GDT;
        }

    }

    /**
     * 显示首页Banner
     *
     * @param activity
     * @param aView
     */
    public static void showBannerByHome(Activity activity, ViewGroup aView) {


        // isload runs again for each comparison, so the remote or date state is read twice.
        if (isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)) {

            // Only type 4 uses the GDT banner, and every other code falls through to the myad
            // banner.
            if (isShowAdType(activity, isShowAdType2) == TYPE_GDT) {
                YYUtils.showBanner2(activity,aView);

            } else {
                com.yyes.myad.YYUtils.showBanner(activity,aView);
            }
        }

    }

    /**
     * 显示信息流广告
     *
     * @param activity
     */

    public static void showNavi(Activity activity, ViewGroup aView) {
        if (isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)) {
            YYUtils.showNativeXiaohuaExpressAd(activity,aView);
        }

    }

    /**
     * 显示退返回
     *
     * @param activity
     */

    public static void showBack(final Activity activity) {
        // Only mode "1" builds the back dialog with its ad area and fills it with a banner. Modes
        // "2" and "3" both get the dialog without an ad.
        if (isload(activity).equalsIgnoreCase(showAd)) {
            showBannerByHome(activity, com.yyes.utils.CommonUtils.getMyBackDialog(activity, TYPE_AD, true).getViewAd());
        } else {
            com.yyes.utils.CommonUtils.getMyBackDialog(activity, TYPE_AD, false);
        }
    }

    /**
     * 加载插屏
     *
     * @param activity
     */

    public static UnifiedInterstitialAD showInerstitialByHome2(Activity activity, UnifiedInterstitialADListener mUnifiedInterstitialADOPListener) {
        // Callers must handle null, which is returned in every mode except "1".
        if (isload(activity).equalsIgnoreCase(showAd)) {
            return YYUtils.showInerstitial2(activity, mUnifiedInterstitialADOPListener, null);
        } else {
            return null;
        }
    }

    /**
     * 百度广告
     *
     * @param context
     */

    public static boolean isBaiduAdShow(Context context) {
        long time = 0;
        // The stored time is in seconds and counts as 0 when absent, so the first call always
        // passes the 24-hour check. A non-numeric stored value would throw.
        String strTime = SPUtils.getHuaweiTime(context);
        if (strTime != null) {
            time = Long.valueOf(strTime);
        }
        int num = SPUtils.getHuaweiNum(context);

        long timeD = System.currentTimeMillis() / 1000;

        // Building a string and parsing it back only yields the sum of the stored time and 86400.
        String timeStrD = time + 24 * 3600 + "";
        long timeD2 = Long.valueOf(timeStrD);


        long diff = timeD - timeD2;
        // The counter rises at most once per 24 hours after the last stored time. If it starts at
        // 0, it reaches 1 on the first call, which returns false. A call more than a day later
        // brings it to 2, which returns true.
        if (diff > 0) {//隔天判断
            num = num + 1;
            SPUtils.setHuaweiNum(context, num);
            SPUtils.setHuaweiTime(context, timeD + "");
        }
        if (num > 1) {
            return true;
        } else {
            return false;

        }
    }


}
