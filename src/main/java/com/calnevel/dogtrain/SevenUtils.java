package com.calnevel.dogtrain;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.ParamManager;
import com.yyes.csj.TTCustomController;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class SevenUtils {

    public static boolean isInit2=false;

    //默认表示是否展示广告或展示广告次数
    public static String showAd="1";
    public static String showAdNoInt="3";
    public static String hindAd="2";
    //默认配置表示是否截止日期
    public static int endDay=30;

    //对话框使用的广告类型
    private static String TYPE_AD="235";
    //广告平台标识
    public static int TYPE_WJ=1,TYPE_AI=2,TYPE_APPX=3,TYPE_GDT=4,TYPE_SSP=5,TYPE_MYAD=6,TYPE_360=7,TYPE_CSJ=8;

    //广告位置配置
    public static String isShowAdType="funcatanddog3_splash";
    public static String isShowAdType2="funcatanddog3_banner";
    public static String isShowAdType3="funcatanddog3_pic";
    public static String isShowAdType4="funcatanddog3_pic_world";

    /**
     * 判断是否已过截止日期
     * @param context
     * @return
     */
    public static boolean isEndDay(Context context){

        long timeInterval=System.currentTimeMillis();

        //截止时间
        String endTime=CommonData.endTime;

        long endTimeInterval=getTime(endTime);//日期转换成时间轴(s)
        long endTimeInterval2=3600*24*endDay;//延后天数
        endTimeInterval= endTimeInterval+endTimeInterval2;

        //开始时间距离结束时间的差值
        long differenceTime=timeInterval/1000-endTimeInterval;
        if(differenceTime>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否加载广告
     * @param context
     * @return
     */
    public static boolean isload2(Context context){
        if(isBaiduAdShow(context)){
            return true;
        }

        long timeInterval=System.currentTimeMillis();

        //截止时间
        String endTime=CommonData.endTime;
        //倒计天数
        int day_end=0;
        String channel=AnalyticsConfig.getChannel(context);
        if(channel.equalsIgnoreCase("oppo")){
            day_end=CommonData.day_oppo;
        }else if(channel.equalsIgnoreCase("vivo")){
            day_end=CommonData.day_vivo;
        }else if(channel.equalsIgnoreCase("xiaomi")){
            day_end=CommonData.day_xiaomi;
        }else if(channel.equalsIgnoreCase("baidu")){
            day_end=CommonData.day_baidu;
        }else if(channel.equalsIgnoreCase("qq")){
            day_end=CommonData.day_qq;
        }else if(channel.equalsIgnoreCase("360")){
            day_end=CommonData.day_360;
        }else if(channel.equalsIgnoreCase("huawei")){
            day_end=CommonData.day_huawei;
        }

        long endTimeInterval=getTime(endTime);//日期转换成时间轴(s)
        long endTimeInterval2=3600*24*day_end;//预留天数
        endTimeInterval= endTimeInterval+endTimeInterval2;

        //开始时间距离结束时间的差值
        long differenceTime=timeInterval/1000-endTimeInterval;
        if(isBaiduAdShow(context)){
            return true;
        }
        //不显示广告
        if(!isAdShow(context)){
            return false;
        }

        if(differenceTime>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断app是否正常加载
     * @param context
     * @return
     */
    public static String isload(Context context){
        //服务端下发的渠道开关优先
        String channelIsOpen=ParamManager.getInstance().getChannelIsOpen();
        if(channelIsOpen!=null&&!channelIsOpen.equalsIgnoreCase("")&&channelIsOpen.length()!=0){
            return channelIsOpen;
        }
        if(isload2(context)){
            if(com.yyes.utils.SPUtils.getXieyi(context)||isEndDay(context)||SevenUtils.isBaiduAdShow(context)){
                return showAd;
            }else{
                return hindAd;
            }
        }else{
            return hindAd;
        }
    }

    /**
     * 根据时间获取时间轴
     * @return
     */
    public static int getTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String times;
        try {
            times = String.valueOf(format.parse(time).getTime()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return Integer.valueOf(times);
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 优先初始化，用以决定广告状态
     * @param context
     */
    public static void init(Context context){

        UMConfigure.preInit(context, null, null);
        //设置加载广告的截止时间
        CommonData.endTime="2025-11-28-18-00-00";
        //各应用市场预留时间
        CommonData.day_oppo=0;
        CommonData.day_vivo=0;
        CommonData.day_xiaomi=1;
        CommonData.day_huawei=1;
        CommonData.day_360=1;
        CommonData.day_qq=0;
        CommonData.day_baidu=0;

        String channel=AnalyticsConfig.getChannel(context);

        if(channel.equalsIgnoreCase("oppo")){
            endDay=1;
        }else if(channel.equalsIgnoreCase("vivo")){
            endDay=30;
        }else if(channel.equalsIgnoreCase("xiaomi")){
            endDay=5;
        }else if(channel.equalsIgnoreCase("baidu")){
            endDay=1;
        }else if(channel.equalsIgnoreCase("qq")){
            endDay=1;
        }else if(channel.equalsIgnoreCase("360")){
            endDay=1;
        }else if(channel.equalsIgnoreCase("huawei")){
            endDay=5;
        }
        if(channel.contains("huawei")){
            //上架华为的广告
            com.yyes.gdt.YYUtils.APPID= "YOUR_GDT_APP_ID";
            com.yyes.gdt.YYUtils.SplashPosID="YOUR_GDT_SPLASH_POS_ID_HUAWEI";
            com.yyes.gdt.YYUtils.PicXiaohuaID="YOUR_GDT_PIC_XIAOHUA_ID_HUAWEI";
            com.yyes.gdt.YYUtils.PicID="YOUR_GDT_PIC_ID_HUAWEI";
            com.yyes.gdt.YYUtils.PicOrWorldID="YOUR_GDT_PIC_OR_WORLD_ID_HUAWEI";

            com.yyes.gdt.YYUtils.BannerPosID2="YOUR_GDT_BANNER_POS_ID_HUAWEI";
            com.yyes.gdt.YYUtils.InterteristalPosID2="YOUR_GDT_INTERSTITIAL_POS_ID_HUAWEI";
            com.yyes.gdt.YYUtils.RewardVideo="YOUR_GDT_REWARD_VIDEO_ID_HUAWEI";
        }else if(channel.contains("oppo")){
            //上架oppo的广告
            com.yyes.gdt.YYUtils.APPID= "YOUR_GDT_APP_ID";
            com.yyes.gdt.YYUtils.SplashPosID="YOUR_GDT_SPLASH_POS_ID_OPPO";
            com.yyes.gdt.YYUtils.PicXiaohuaID="YOUR_GDT_PIC_XIAOHUA_ID_OPPO";
            com.yyes.gdt.YYUtils.PicID="YOUR_GDT_PIC_ID_OPPO";
            com.yyes.gdt.YYUtils.PicOrWorldID="YOUR_GDT_PIC_OR_WORLD_ID_OPPO";

            com.yyes.gdt.YYUtils.BannerPosID2="YOUR_GDT_BANNER_POS_ID";
            com.yyes.gdt.YYUtils.InterteristalPosID2="YOUR_GDT_INTERSTITIAL_POS_ID";
            com.yyes.gdt.YYUtils.RewardVideo="YOUR_GDT_REWARD_VIDEO_ID";
        }else{
            //其他渠道的广告
            com.yyes.gdt.YYUtils.APPID= "YOUR_GDT_APP_ID";
            com.yyes.gdt.YYUtils.SplashPosID="YOUR_GDT_SPLASH_POS_ID_DEFAULT";
            com.yyes.gdt.YYUtils.PicXiaohuaID="YOUR_GDT_PIC_XIAOHUA_ID_DEFAULT";
            com.yyes.gdt.YYUtils.PicID="YOUR_GDT_PIC_ID_DEFAULT";
            com.yyes.gdt.YYUtils.PicOrWorldID="YOUR_GDT_PIC_OR_WORLD_ID_DEFAULT";

            com.yyes.gdt.YYUtils.BannerPosID2="YOUR_GDT_BANNER_POS_ID";
            com.yyes.gdt.YYUtils.InterteristalPosID2="YOUR_GDT_INTERSTITIAL_POS_ID";
            com.yyes.gdt.YYUtils.RewardVideo="YOUR_GDT_REWARD_VIDEO_ID";
        }


        com.yyes.csj.YYUtils.APPID="YOUR_CSJ_APP_ID";
        com.yyes.csj.YYUtils.SplashPosID="YOUR_CSJ_SPLASH_POS_ID";
        com.yyes.csj.YYUtils.PicID="YOUR_CSJ_PIC_ID";
        com.yyes.csj.YYUtils.BannerPosID2="YOUR_CSJ_BANNER_POS_ID";
        com.yyes.csj.YYUtils.InterteristalPosID2="YOUR_CSJ_INTERSTITIAL_POS_ID";
        com.yyes.csj.YYUtils.PicXiaohuaID="YOUR_CSJ_PIC_XIAOHUA_ID";
        com.yyes.csj.YYUtils.PicOrWorldID="YOUR_CSJ_PIC_OR_WORLD_ID";
    }

    //广点通初始化
    public static void init2(Context context){

        //用户协议是否同意：未同意时不初始化统计和广告SDK
        boolean isxieyi= com.yyes.utils.SPUtils.getXieyi(context);
        if(!isxieyi){
            return ;
        }
        //只有展示广告时初始化
        if(!isload(context).equalsIgnoreCase("1")){
            return ;
        }

        UMConfigure.init(context, null, null, 1, "");
        UMConfigure.setLogEnabled(false);
        isInit2=true;

        ParamManager.getInstance().getSetAd(context, 237);
        MyAppActivity.typeApp="237";
        String type=AnalyticsConfig.getChannel(context)+"_"+SevenUtils.getAppVersionName(context);
        ParamManager.getInstance().init(context,
                "237",
                type,
                237);
        CommonUtils.initMyBackDialog(context,TYPE_AD);

        Map<String, Boolean> map=new HashMap<>();
        if(!isBaiduAdShow(context)){
            map.put("mac_address",false);
            map.put("android_id",false);
            map.put("oaid",false);
            map.put("hieib",false);
            map.put("mipaddr",false);
            GlobalSetting.setAgreeReadPrivacyInfo(map);
            GlobalSetting.setEnableCollectAppInstallStatus(false);

            Map<String, Boolean> map2=new HashMap<>();
            map2.put("hieib",false);
            GlobalSetting.setConvOptimizeInfo(map2);
            Map<String, String> map3=new HashMap<>();
            map3.put("shakable", "0");
            GlobalSetting.setExtraUserData(map3);
        }else {
            GlobalSetting.setEnableCollectAppInstallStatus(true);
        }
        MultiProcessFlag.setMultiProcess(false);
        GDTAdSdk.initWithoutStart(context, com.yyes.gdt.YYUtils.APPID);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e("gdt onStartFailed:",e.toString());
            }
        });

        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int i, String s) {

            }
        });
    }

    private static TTAdConfig buildConfig(Context context) {
        if(!isBaiduAdShow(context)){
            return new TTAdConfig.Builder()
                    .appId(com.yyes.csj.YYUtils.APPID) // 穿山甲APPID
                    .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                    .debug(false)  //测试阶段建议设置为true，将输出日志到logcat。上线前务必删除或改为false。否则影响性能。
                    .directDownloadNetworkType(4, 3)  //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }
                    })
                    .build();
        }else {
            return new TTAdConfig.Builder()
                    .appId(com.yyes.csj.YYUtils.APPID) // 穿山甲APPID
                    .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                    .debug(false)  //测试阶段建议设置为true，将输出日志到logcat。上线前务必删除或改为false。否则影响性能。
                    .directDownloadNetworkType(4, 3)  //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .customController(new com.bytedance.sdk.openadsdk.TTCustomController() {
                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }
                    })
                    .build();
        }
    }

    //获取广告位对应的广告平台
    public static int isShowAdType(Context context,String id){

        String text = ParamManager.getInstance().getAdType(id);
        if (text==null||text.equalsIgnoreCase("")||text.length()==0) {
            //默认取值
            return SevenUtils.TYPE_CSJ;
        }else{
            return Integer.valueOf(text);
        }
    }

    /**
     * 首页Banner位置
     * @param activity
     * @param banner
     */
    public static void showBannerByHome(Activity activity, ViewGroup banner){
        //展示广点通
        if(isload(activity).equalsIgnoreCase(showAd)||isload(activity).equalsIgnoreCase(showAdNoInt)){
                if(SevenUtils.isShowAdType(activity,isShowAdType2)==SevenUtils.TYPE_GDT){
                    com.yyes.gdt.YYUtils.showBanner2(activity, banner);
                }else{
                    com.yyes.csj.YYUtils.showBanner2(activity, banner);
                }
        }
    }

    /**
     * 非全面屏手机-图片广告
     * @param activity
     * @param viewAd
     */
    public static void showPic(Activity activity, ViewGroup viewAd){
        //是否展示
        if(isload(activity).equalsIgnoreCase(showAd)||isload(activity).equalsIgnoreCase(showAdNoInt)){
            if(!isBaiduAdShow(activity)){
                return ;
            }
            String channel=AnalyticsConfig.getChannel(activity);
            if(channel.equalsIgnoreCase("huawei")){
                //展示广点通
                if(isBaiduAdShow(activity)){
                    if(SevenUtils.isShowAdType(activity,isShowAdType3)==SevenUtils.TYPE_GDT){
                        com.yyes.gdt.YYUtils.showNativeExpressAd(activity, viewAd);
                    }else{
                        com.yyes.csj.YYUtils.showPicXiaoHua(activity, viewAd);
                    }
                }
            }else{
                //展示广点通
                if(SevenUtils.isShowAdType(activity,isShowAdType3)==SevenUtils.TYPE_GDT){
                    com.yyes.gdt.YYUtils.showNativeExpressAd(activity, viewAd);
                }else{
                    com.yyes.csj.YYUtils.showPicXiaoHua(activity, viewAd);
                }
            }
        }
    }

    /**
     * 非全面屏手机-图片广告
     * @param activity
     * @param viewAd
     */
    public static void showPicOrWorld(Activity activity, ViewGroup viewAd){
        //是否展示
        if(isload(activity).equalsIgnoreCase(showAd)||isload(activity).equalsIgnoreCase(showAdNoInt)){
            //展示广点通
            if(SevenUtils.isShowAdType(activity,isShowAdType4)==SevenUtils.TYPE_GDT){
                com.yyes.gdt.YYUtils.showNativeExpressAd(activity, viewAd);
            }else{
                com.yyes.csj.YYUtils.showPicOrWorld(activity, viewAd);
            }
        }
    }
    /**
     * 点击返回
     * @param activity
     */
    public static MyBackDialog showBack(Activity activity){
        MyBackDialog backDialog;
        if(isload(activity).equalsIgnoreCase(showAd)||isload(activity).equalsIgnoreCase(showAdNoInt)){
            String channel=AnalyticsConfig.getChannel(activity);
            backDialog= CommonUtils.getMyBackDialog(activity,TYPE_AD,true);
            if(!channel.equalsIgnoreCase("huawei")){
                backDialog.mBtnClose.setVisibility(View.VISIBLE);
                SevenUtils.showPic(activity,backDialog.getViewAd());
            }else{
                if(isBaiduAdShow(activity)){
                    backDialog.mBtnClose.setVisibility(View.VISIBLE);
                    SevenUtils.showPic(activity,backDialog.getViewAd());
                }
            }
        }else{
            backDialog= CommonUtils.getMyBackDialog(activity,TYPE_AD,false);
        }
        return backDialog;
    }

    public static void  showSuccess(Activity activity, String msg){
        if(isload(activity).equalsIgnoreCase(showAd)||isload(activity).equalsIgnoreCase(showAdNoInt)){
            MyBackDialog backDialog= CommonUtils.getMyBackDialog(activity,TYPE_AD,true);
            SevenUtils.showPic(activity,backDialog.getViewAd());
            backDialog.mTvTitle.setText(msg);
            backDialog.mBtnClose.setVisibility(View.VISIBLE);
            backDialog.mTvOK.setText("确定");
            backDialog.mTvCancel.setText("取消");
            backDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backDialog.dismiss();
                }
            });
        }else{
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 用户协议
     * @param activity
     */
    public static void showXieyi(Activity activity){
        //是否展示
        if(isload(activity).equalsIgnoreCase(showAd)&&!com.yyes.utils.SPUtils.getXieyi(activity)){
            MyXieyiDialog xieyiDialog= CommonUtils.getMyXieyiDialog(activity,TYPE_AD,true);
            if(xieyiDialog!=null){
                LinearLayout viewAd=xieyiDialog.getViewAd();
                xieyiDialog.mBtnClose.setVisibility(View.VISIBLE);
                String channel=AnalyticsConfig.getChannel(activity);
                if(!channel.equalsIgnoreCase("huawei")){
                    SevenUtils.showPic(activity,viewAd);
                }else{
                    if(isBaiduAdShow(activity)){
                        SevenUtils.showPic(activity,viewAd);
                    }
                }
            }
        }else{
            CommonUtils.getMyXieyiDialog(activity,TYPE_AD,false);
        }
    }

    /**
     * 加载插屏广告
     * @param activity
     * @param listener
     * @return
     */
    public static UnifiedInterstitialAD showInerstitialByHome2(Activity activity, UnifiedInterstitialADListener listener) {
        //展示广点通
        if(isload(activity).equalsIgnoreCase(showAd)){
            return com.yyes.gdt.YYUtils.showInerstitial2(activity,listener,null);
        }
        return null;
    }

    /**
     * 点击锁
     * @param activity
     */
    public static MyBackDialog showSuo(Activity activity){
        MyBackDialog backDialog;
        if(isload(activity).equalsIgnoreCase(showAd)){
            backDialog= CommonUtils.getMyBackDialog(activity,TYPE_AD,true);
            backDialog.mBtnClose.setVisibility(View.VISIBLE);
            backDialog.mTvTitle.setText("看完视频就可以解锁哦！");
            backDialog.mTvOK.setText("看视频");
            SevenUtils.showPic(activity,backDialog.getViewAd());
        }else{
            backDialog= CommonUtils.getMyBackDialog(activity,TYPE_AD,false);
        }
        return backDialog;
    }

    /**
     * 百度广告是否展示
     * @param context
     * @return
     */

    public  static boolean isBaiduAdShow(Context context){
        String openTime= SPUtils.getHuaweiTime(context);
        Long longTime=0L;
        if(openTime!=null){
            longTime=Long.valueOf(openTime);
        }
        int openNum= SPUtils.getHuaweiNum(context);
        long nowTime=System.currentTimeMillis()/1000;

        long lastTime=nowTime-(longTime+3600L*24);
        if(lastTime>0){
            openNum++;
            SPUtils.setHuaweiNum(context,openNum);
            SPUtils.setHuaweiTime(context,nowTime+"");
        }

        if(openNum>1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断广告展示延时多久
     * @param context
     * @return
     */
    public  static boolean isAdShow(Context context){
        String openTime= SPUtils.getHuaweiTime(context);
        Long longTime=0L;
        if(openTime!=null){
            longTime=Long.valueOf(openTime);
        }
        int openNum= SPUtils.getHuaweiNum(context);
        long nowTime=System.currentTimeMillis()/1000;

        //延时4小时
        long lastTime=nowTime-(longTime+3600L*4);
        if(lastTime>0){
            openNum++;
            SPUtils.setHuaweiNum(context,openNum);
            SPUtils.setHuaweiTime(context,nowTime+"");
        }

        if(openNum>1){
            return true;
        }else{
            return false;
        }
    }

}
