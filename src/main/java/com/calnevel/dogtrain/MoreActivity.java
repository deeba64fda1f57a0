/*
 * Shows a menu of features that open as pages in WebActivity, some of them locked until the user
 * unlocks them. Each locked button stores its number in suoNum. It then opens its page if SPUtils
 * holds that feature's unlock flag, and otherwise calls initReVideo. initReVideo either asks,
 * through a dialog, to watch a reward video or opens the page directly, depending on
 * SevenUtils.isload. The interstitial and reward video ads are loaded in onCreate only when isload
 * is "1". The reward callbacks read suoNum to store the unlock and call initLockImage to hide the
 * matching lock icons.
 */
package com.calnevel.dogtrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.dogtrain.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.sybelia.Header;
import com.yyes.MyBackDialog;
import com.yyes.gdt.YYUtils;

import java.util.Map;

public class MoreActivity extends Activity {

    ImageButton btnLove,btnLike,btnMagic,btnYushi,btnZhuxiang,btnZhangweng,
            btnChenggu,btnDreamland,btnYuce,btnCeshuan;
    /**
     * Lock icons for the six lockable features, one per suoNum value from 1 to 6; initLockImage
     * hides each one once its feature is unlocked.
     */
    ImageView imgLockLove,imgLockLike,imgLockYushi,imgLockZhuxiang,imgLockZhangweng,imgLockDreamland;

    /**
     * Row holding btnZhangweng; hidden for the huawei channel.
     */
    LinearLayout llZhangweng;

    Header mHeader;
    /**
     * Shown right after an unlock in initReVideo and reloaded whenever it closes.
     */
    UnifiedInterstitialAD mUnifiedInterstitialAD;

    /**
     * True from onVideoCached until the ad closes or fails; initReVideo uses it to choose between
     * showing the video at once and loading it first.
     */
    private boolean videoCached;
    /**
     * Set when the user asked for a video that was not cached yet, so that onVideoCached plays it
     * as soon as it arrives.
     */
    private boolean videoIsNewLoad = false;
    private RewardVideoAD rewardVideoAD;
    //1 爱情运势 2 人气运势 3 预示 4竹相 5长翁 6梦境
    private int suoNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_more2);

        // The header's left button is made visible and acts as back by finishing this activity.
        mHeader = findViewById(com.quanenex.mouse2.R.id.header);
        mHeader.mTvTitle.setText("更多好玩");
        mHeader.mBtnLeft.setVisibility(View.VISIBLE);
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreActivity.this.finish();
            }
        });

        btnLove = findViewById(R.id.btnLove);
        btnLike = findViewById(R.id.btnLike);
        btnMagic = findViewById(R.id.btnMagic);
        btnYushi = findViewById(R.id.btnYushi);
        btnZhuxiang = findViewById(R.id.btnZhuxiang);
        btnZhangweng = findViewById(R.id.btnZhangweng);
        btnChenggu = findViewById(R.id.btnChenggu);
        btnDreamland = findViewById(R.id.btnDreamland);
        btnYuce = findViewById(R.id.btnYuce);
        btnCeshuan = findViewById(R.id.btnCeshuan);

        imgLockLove = findViewById(R.id.imgLockLove);
        imgLockLike = findViewById(R.id.imgLockLike);
        imgLockYushi = findViewById(R.id.imgLockYushi);
        imgLockZhuxiang = findViewById(R.id.imgLockZhuxiang);
        imgLockZhangweng = findViewById(R.id.imgLockZhangweng);
        imgLockDreamland = findViewById(R.id.imgLockDreamland);

        llZhangweng = findViewById(R.id.llZhangweng);
        // On the huawei channel the row is removed, so btnZhangweng (suoNum 5) cannot be tapped
        // there.
        if (AnalyticsConfig.getChannel(this).equalsIgnoreCase("huawei")){
            llZhangweng.setVisibility(View.GONE);
        }
        // Each locked button records its suoNum before anything else, because initReVideo and the
        // reward video callbacks read that field later to know which feature to open or unlock.
        // The analytics event is logged whether the page opens or the unlock flow starts.
        btnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 1;
                if (SPUtils.getSuo1(MoreActivity.this)){
                    startWeb(WebActivity.LOVE);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_love");
            }
        });
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 2;
                if (SPUtils.getSuo2(MoreActivity.this)){
                    startWeb(WebActivity.LIKE);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_like");
            }
        });
        // Magic, Chenggu, Yuce and Ceshuan have no lock: they always open their page and leave
        // suoNum as it was.
        btnMagic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb(WebActivity.MAGIC);
                MobclickAgent.onEvent(MoreActivity.this,"more_magic");
            }
        });
        btnYushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 3;
                if (SPUtils.getSuo3(MoreActivity.this)){
                    startWeb(WebActivity.YUSHI);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_yushi");
            }
        });
        btnZhuxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 4;
                if (SPUtils.getSuo4(MoreActivity.this)){
                    startWeb(WebActivity.ZHIXIANG);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_zhuxiang");
            }
        });
        btnZhangweng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 5;
                if (SPUtils.getSuo5(MoreActivity.this)){
                    startWeb(WebActivity.ZHANGWENG);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_zhangweng");
            }
        });
        btnChenggu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb(WebActivity.CHENGGU);
                MobclickAgent.onEvent(MoreActivity.this,"more_chenggu");
            }
        });
        btnDreamland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suoNum = 6;
                if (SPUtils.getSuo6(MoreActivity.this)){
                    startWeb(WebActivity.DREAM);
                }else {
                    initReVideo();
                }
                MobclickAgent.onEvent(MoreActivity.this,"more_dreamland");
            }
        });
        btnYuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb(WebActivity.YUCE);
                MobclickAgent.onEvent(MoreActivity.this,"more_yuce");
            }
        });
        btnCeshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb(WebActivity.CE_SHUAN);
                MobclickAgent.onEvent(MoreActivity.this,"more_ceshuan");
            }
        });


        // Of all the listener callbacks, only onADClosed does anything: it loads a fresh ad so
        // that the next show call has content.
        mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(this, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                mUnifiedInterstitialAD.loadAD();
            }
        });

        // The interstitial is loaded only under isload "1", the same setting under which
        // initReVideo later calls show on it.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            if (mUnifiedInterstitialAD != null) {
                mUnifiedInterstitialAD.loadAD();
            }
        }

        // Reward video used to unlock features. Its callbacks share videoCached, videoIsNewLoad
        // and suoNum with initReVideo.
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {}

            @Override
            public void onVideoCached() {
                // A cached video plays at once when an unlock asked for it before it was ready;
                // onADExpose clears that flag.
                videoCached = true;
                if (videoIsNewLoad) {
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
                videoIsNewLoad = false;
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
            }

            // Stores the unlock for suoNum as it stands when the video ends, that is, for the last
            // locked button tapped, then refreshes the icons.
            @Override
            public void onVideoComplete() {
                if (suoNum == 1){
                    SPUtils.saveSuo1(MoreActivity.this,true);
                }else if (suoNum == 2){
                    SPUtils.saveSuo2(MoreActivity.this,true);
                }else if (suoNum == 3){
                    SPUtils.saveSuo3(MoreActivity.this,true);
                }else if (suoNum == 4){
                    SPUtils.saveSuo4(MoreActivity.this,true);
                }else if (suoNum == 5){
                    SPUtils.saveSuo5(MoreActivity.this,true);
                }else if (suoNum == 6){
                    SPUtils.saveSuo6(MoreActivity.this,true);
                }
                initLockImage();
            }

            @Override
            public void onADClose() {
                // A closed ad is used up: the next unlock waits for the ad loaded here.
                videoCached = false;
                rewardVideoAD.loadAD();
            }

            // With the flag cleared, the next OK tap in initReVideo requests a new load instead of
            // calling showAD.
            @Override
            public void onError(AdError adError) {
                videoCached = false;
            }
        });
        // videoIsNewLoad stays false here, so this preload is only cached and does not play by
        // itself.
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            videoIsNewLoad = false;
            rewardVideoAD.loadAD();
        }

        // Hides the icons of features already unlocked in earlier sessions.
        initLockImage();

    }


    /**
     * Only ever hides icons and never makes one visible again, so repeated calls can only shrink
     * the visible set. For example, with flags 1 and 4 saved and isload "1", imgLockLove and
     * imgLockZhuxiang are hidden and four icons remain.
     */
    public void initLockImage(){
        if (SPUtils.getSuo1(this) ){
            imgLockLove.setVisibility(View.GONE);
        }
        if (SPUtils.getSuo2(this) ){
            imgLockLike.setVisibility(View.GONE);
        }
        if (SPUtils.getSuo3(this) ){
            imgLockYushi.setVisibility(View.GONE);
        }
        if (SPUtils.getSuo4(this) ){
            imgLockZhuxiang.setVisibility(View.GONE);
        }
        if (SPUtils.getSuo5(this) ){
            imgLockZhangweng.setVisibility(View.GONE);
        }
        if (SPUtils.getSuo6(this) ){
            imgLockDreamland.setVisibility(View.GONE);
        }

        // With isload "2", all six icons are hidden no matter which flags are saved.
        if (SevenUtils.isload(this).equalsIgnoreCase("2")) {
            imgLockLove.setVisibility(View.GONE);
            imgLockLike.setVisibility(View.GONE);
            imgLockYushi.setVisibility(View.GONE);
            imgLockZhuxiang.setVisibility(View.GONE);
            imgLockZhangweng.setVisibility(View.GONE);
            imgLockDreamland.setVisibility(View.GONE);
        }
    }

    /**
     * When isload is "1", shows the dialog returned by SevenUtils.showSuo and does nothing more
     * until its OK button is tapped. With any other value, it opens the page for the current
     * suoNum directly and stores no unlock flag; for example, suoNum 3 leads to
     * startWeb(WebActivity.YUSHI).
     */
    public void initReVideo() {
        if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
            final MyBackDialog myBackDialog = SevenUtils.showSuo(MoreActivity.this);
            myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A cached video is shown now. Otherwise a load is requested and
                            // videoIsNewLoad is set, so that onVideoCached plays the video once it
                            // is ready.
                            if (videoCached) {
                                rewardVideoAD.showAD();
                            } else {
                                rewardVideoAD.loadAD();
                                videoIsNewLoad = true;
                            }

                            // The toast, the unlock flag for suoNum and the icon refresh all
                            // happen within this tap, before the video has been shown or finished;
                            // onVideoComplete later writes the same flag again.
                            Toast.makeText(MoreActivity.this, "解锁成功", Toast.LENGTH_LONG).show();
                            if (suoNum == 1){
                                SPUtils.saveSuo1(MoreActivity.this,true);
                            }else if (suoNum == 2){
                                SPUtils.saveSuo2(MoreActivity.this,true);
                            }else if (suoNum == 3){
                                SPUtils.saveSuo3(MoreActivity.this,true);
                            }else if (suoNum == 4){
                                SPUtils.saveSuo4(MoreActivity.this,true);
                            }else if (suoNum == 5){
                                SPUtils.saveSuo5(MoreActivity.this,true);
                            }else if (suoNum == 6){
                                SPUtils.saveSuo6(MoreActivity.this,true);
                            }
                            initLockImage();
                            // The interstitial is shown and the dialog is closed last, after the
                            // unlock has been stored.
                            mUnifiedInterstitialAD.show();
                            myBackDialog.dismiss();

                        }
                    });

                }
            });
        } else {
            if (suoNum == 1){
                startWeb(WebActivity.LOVE);
            }else if (suoNum == 2){
                startWeb(WebActivity.LIKE);
            }else if (suoNum == 3){
                startWeb(WebActivity.YUSHI);
            }else if (suoNum == 4){
                startWeb(WebActivity.ZHIXIANG);
            }else if (suoNum == 5){
                startWeb(WebActivity.ZHANGWENG);
            }else if (suoNum == 6){
                startWeb(WebActivity.DREAM);
            }
        }
    }

    /**
     * WebActivity reads ACTION_TYPE to decide which page to show; type is one of WebActivity's
     * constants.
     */
    private void startWeb(int type) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.ACTION_TYPE, type);
        startActivity(intent);
    }


}
