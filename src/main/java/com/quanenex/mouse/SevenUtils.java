/*
 * Decides from the analytics channel, the current time and remotely fetched switches whether this
 * app shows ads, then gates banner, native, interstitial and exit-dialog calls on that decision.
 * init must run first: it fills the ad slot IDs in YYUtils and initialises ParamManager, whose
 * channel switch isload reads before falling back to a time rule. isload returns "1" (show
 * everything), "3" (show banners and native ads but no interstitial) or "2" (hide). The dialog
 * helpers build a MyBackDialog or MyXieyiDialog through CommonUtils and fill its ad container only
 * when ads are allowed.
 */
package com.quanenex.mouse;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.umeng.analytics.AnalyticsConfig;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.ParamManager;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;
import com.yyes.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenUtils {
    /**
     * Identifier passed to CommonUtils for every dialog; init also passes the same value to
     * ParamManager and MyAppActivity.
     */
    public static String TYPE_AD = "279";
    /**
     * Codes that isShowAdType can return; TYPE_GDT is the default when no remote value exists.
     */
    public static int TYPE_WJ = 1;
    public static int TYPE_AI = 2;
    public static int TYPE_APPX = 3;
    public static int TYPE_GDT = 4;
    public static int TYPE_SSP = 5;

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty version name is normalised to "", the same result as a lookup
            // failure.
            if (versionName == null||versionName.length()<=0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Time rule used only when no remote switch exists: ads turn on once the current epoch second
     * passes a fixed start time plus a per-channel delay in whole days.
     */
    public static boolean isload2(Context context) {
        boolean ret = false;

        long nowTime = System.currentTimeMillis();
        String channel = AnalyticsConfig.getChannel(context);
        int offset = 0;
        // oppo, vivo, qq, 360 and any unlisted channel get no delay; xiaomi and baidu get one day,
        // huawei two.
        if (channel.equalsIgnoreCase("oppo") || channel.equalsIgnoreCase("vivo"))
            offset = 0;
        else if (channel.equalsIgnoreCase("xiaomi") || channel.equalsIgnoreCase("baidu")) {
            offset = 1;
        } else if (channel.equalsIgnoreCase("qq") || channel.equalsIgnoreCase("360")) {
            offset = 0;
        } else if (channel.equalsIgnoreCase("huawei")) {
            offset = 2;
        }
        //开启时间按渠道顺延 offset 天
        if (nowTime / 1000 - (getTime("2020-7-2-18-00-00") + offset * 24 * 60 * 60) > 0)
            ret = true;
        else
            ret = false;
        return ret;
    }

    /**
     * Returns the remote channel switch if it is non-empty, otherwise "1" or "2" from the time
     * rule; callers compare the result against showAd, hindAd and showAdNoInt.
     */
    public static String isload(Context context) {
        //读取位控
        String ret = ParamManager.getInstance().getChannelIsOpen();
        if (ret != null && !ret.equalsIgnoreCase("") && ret.length() != 0) {
            return ret;
        }
        if (isload2(context))
            return showAd;
        return hindAd;
    }

    public static String hindAd = "2";
    public static String showAd = "1";
    public static String showAdNoInt = "3";
    public static String isShowAdType = "c_type_int";
    public static String isShowAdType2 = "c_type2_int";
    public static String isShowAdType4 = "c_type3_banner";
    public static String isShowAdType5 = "c_type4_banner";
    public static String isShowAdType6 = "c_type5_2048";

    /**
     * Converts a "yyyy-MM-dd-HH-mm-ss" string, read in the device's default time zone, into epoch
     * seconds.
     */
    public static int getTime(String user_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String d = "";
        try {
            Date date = sdf.parse(user_time);
            long l = date.getTime();
            String str = String.valueOf(l);
            // Keeps the first ten digits of the millisecond value, which equals dividing by 1000
            // for 13-digit values: 1600000000123 becomes "1600000000".
            d = str.substring(0, 10);

        } catch (ParseException e) {

            e.printStackTrace();
            return 0;

        }
        return Integer.valueOf(d);
    }

    /**
     * Huawei builds receive their own set of ad slot IDs; every other channel shares one set.
     */
    public static void init(Context  context) {
        String channel = AnalyticsConfig.getChannel(context);
        YYUtils.APPID = "YOUR_GDT_APP_ID";
        if (channel.equalsIgnoreCase("huawei")) {
            YYUtils.SplashPosID = "YOUR_HUAWEI_SPLASH_POS_ID";         //开屏广告位置id
            YYUtils.PicID = "YOUR_HUAWEI_NATIVE_POS_ID";                //原生广告位置id
            YYUtils.PicXiaohuaID = "YOUR_HUAWEI_NATIVE_XIAOHUA_POS_ID";        //原生爱消除id
            YYUtils.PicOrWorldID = "YOUR_HUAWEI_PIC_TEXT_POS_ID";        //图文id
            YYUtils.BannerPosID2 = "YOUR_HUAWEI_BANNER_POS_ID";         //banner位置id
            YYUtils.InterteristalPosID2="YOUR_HUAWEI_INTERSTITIAL_POS_ID";     //插屏位置id
            YYUtils.RewardVideo = "YOUR_HUAWEI_REWARD_VIDEO_POS_ID";       //激励视频
        } else {
            YYUtils.SplashPosID = "YOUR_SPLASH_POS_ID";         //开屏广告位置id
            YYUtils.PicID = "YOUR_NATIVE_POS_ID";                //原生广告位置id
            YYUtils.PicXiaohuaID = "YOUR_NATIVE_XIAOHUA_POS_ID";        //原生爱消除id
            YYUtils.PicOrWorldID = "YOUR_PIC_TEXT_POS_ID";        //图文id
            YYUtils.BannerPosID2 = "YOUR_BANNER_POS_ID";         //banner位置id
            YYUtils.InterteristalPosID2="YOUR_INTERSTITIAL_POS_ID";     //插屏位置id
            YYUtils.RewardVideo = "YOUR_REWARD_VIDEO_POS_ID";       //激励视频
        }
        MyAppActivity.typeApp = "279";
        // The version tag sent to ParamManager joins channel and version name, for example
        // "huawei_1.2.0", or "huawei_" when the version lookup fails.
        String ver = AnalyticsConfig.getChannel(context) + '_'+getAppVersionName(context);
        ParamManager.getInstance().init(context, "279", ver,279);
        CommonUtils.initMyBackDialog(context, TYPE_AD);
    }

    /**
     * Converts the remote ad-source code to an int; a non-numeric remote value makes
     * Integer.valueOf throw NumberFormatException instead of falling back.
     */
    public static int isShowAdType(Context context, String type) {
        String isShowAdType = ParamManager.getInstance().getAdType(type);
        if (isShowAdType != null && !isShowAdType.equalsIgnoreCase("") && isShowAdType.length() != 0) {
            return Integer.valueOf(isShowAdType);
        }
        return TYPE_GDT;
    }

    //banner
    public static void showBannerByHome(Activity context, ViewGroup viewGroup) {
        // Banners and native ads appear in both the "1" and "3" states; isload is evaluated
        // separately for each side of the condition.
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt))
            YYUtils.showBanner2(context, viewGroup);
    }

    public static void showBannerBySon(Activity context, ViewGroup viewGroup) {
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt))
            YYUtils.showBanner2(context, viewGroup);
    }

    public static void showBannerBy2048(Activity context, ViewGroup viewGroup) {
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt))
            YYUtils.showBanner2(context, viewGroup);
    }

    //原生广告
    public static void showPic(Activity context, ViewGroup viewGroup) {
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt))
            YYUtils.showNativeExpressAd(context, viewGroup);

    }

    public static void showPicOrWorld(Activity context, ViewGroup viewGroup) {
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt))
            YYUtils.showNativeTuWeng(context, viewGroup);
    }

    //兜底退出
    public static MyBackDialog showBack(Activity context) {
        // With ads on, the dialog is fetched with the ad flag true; non-huawei channels always get
        // a native ad in its container, while huawei gets one only once isBaiduAdShow reports
        // enough elapsed days.
        MyBackDialog dialog;
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,true);
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            String channel = AnalyticsConfig.getChannel(context);
            if(!channel.equalsIgnoreCase("huawei")){
                dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,true);
                dialog.mBtnClose.setVisibility(View.VISIBLE);
                showPic(context,dialog.getViewAd());
            }else{
                // When this returns false, the huawei dialog keeps the close button from the first
                // fetch but no native ad is loaded into it.
                if(isBaiduAdShow(context)){
                    dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,true);
                    dialog.mBtnClose.setVisibility(View.VISIBLE);
                    showPic(context,dialog.getViewAd());
                }
            }

        } else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,false);
        }

        return dialog;
    }





    //兜底去评论
    public static MyBackDialog showRate(Activity context, View.OnClickListener listener) {
        MyBackDialog dialog;
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ||
                SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,true);
            dialog.mTvTitle.setText("\u8bf7\u5230\u5e02\u573a\u597d\u8bc4\uff0c\u5c31\u53ef\u4ee5\ufffd?\u9501\u54e6\ufffd?");
            showPic(context,dialog.getViewAd());
            dialog.mBtnClose.setVisibility(View.VISIBLE);
        }else{
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,false);
            dialog.mTvTitle.setText("\u8bf7\u5230\u5e02\u573a\u8bc4\u8bba\uff0c\u5c31\u53ef\u4ee5\ufffd?\u9501\u54e6\ufffd?");
        }
        // Disabling cancel means the back key cannot close the prompt, so the dismiss listener on
        // mTvOK is the only exit wired here.
        dialog.setCancelable(false);
        dialog.mTvCancel.setText("评论");
        dialog.mTvOK.setText("取消");

        dialog.mTvCancel.setOnClickListener(listener);
        // A final copy is needed so the anonymous listener can capture the dialog.
        final MyBackDialog myBackDialog = dialog;
        dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myBackDialog.dismiss();
            }
        });

        return dialog;
    }

    public static void showXieyi(Activity context) {
        // The ad-bearing agreement dialog appears only in the "1" state and only while SPUtils has
        // not recorded the agreement; the "3" state takes the plain branch.
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) && !SPUtils.getXieyi(context)) {
            MyXieyiDialog miniDialog = CommonUtils.getMyXieyiDialog(context, TYPE_AD,true);
            // The null check covers CommonUtils returning no dialog, in which case nothing is
            // filled.
            if (miniDialog != null) {
                LinearLayout view = miniDialog.getViewAd();
                miniDialog.mBtnClose.setVisibility(View.VISIBLE);
                showPic(context, view);
            }
        }else{
            CommonUtils.getMyXieyiDialog(context, TYPE_AD,false);
        }

    }




    //插屏
    public static UnifiedInterstitialAD showInerstitialByHome2(Activity context, UnifiedInterstitialADListener listener) {
        // Interstitials need the "1" state; "3" and "2" both return null, so callers must handle a
        // null ad.
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) )
            return YYUtils.showInerstitial2(context, listener,null);
        else
            return null;
    }

    //兜底视频
    public static MyBackDialog showSuo(Activity context) {
        // Both branches fetch the dialog with the ad flag false; the "1" state only adds the close
        // button and replaces the title and OK texts.
        MyBackDialog dialog;
        if (SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) ) {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,false);
            dialog.mBtnClose.setVisibility(View.VISIBLE);
            dialog.mTvTitle.setText("\u770b\u5b8c\u89c6\u9891\u5c31\u53ef\u4ee5\u89e3\u9501\u54e6\ufffd?");
            dialog.mTvOK.setText("\u770b\u89c6\ufffd?");
        } else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD,false);
        }
        return dialog;
    }
    /**
     * Counts distinct days of use: the stored counter rises by one at most once per 24 hours, and
     * the result is true once it exceeds 1.
     */
    public static boolean isBaiduAdShow(Context context) {
        boolean isShow = false;
        String strLastTime = SPUtils.getHuaweiTime(context);
        long lastTime = 0;
        // With no stored time, lastTime stays 0, so the first call is always past the 86400-second
        // window and increments the counter.
        if (strLastTime != null ) {
            lastTime = Long.valueOf(strLastTime);
        }

        int num = SPUtils.getHuaweiNum(context);
        long current = System.currentTimeMillis()/1000;
        // Example: a stored count of 0 becomes 1 on the first call (false); a call more than 86400
        // seconds later makes it 2 (true), and later calls return true whether or not the window
        // has passed.
        if(current-(lastTime+24*60*60)>0){
            num++;
            SPUtils.setHuaweiNum(context,num);
            SPUtils.setHuaweiTime(context,""+current);
        }
        if(num>1){
            isShow = true;
        }
        return isShow;
    }
}
