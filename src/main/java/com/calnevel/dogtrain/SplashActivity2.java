/*
 * Shows a launch screen that first asks for agreement through a MyXieyiDialog. It then either
 * opens MainActivity at once or fetches a full-screen splash ad and opens MainActivity when that
 * ad ends. onCreate checks the saved agreement flag and calls startMyActivity, which uses
 * SevenUtils values to decide whether fetchSplashAD runs. fetchSplashAD picks a SplashAD, which
 * reports to this activity's SplashADListener methods, or a TTAdNative splash load that falls back
 * to SplashAD when it fails. The canJump flag, shared by next, onPause and onResume, holds the
 * jump to MainActivity until the activity is in the foreground, and the main-thread handler delays
 * the jump when no ad arrives.
 */
package com.calnevel.dogtrain;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.dogtrain.R;
import com.umeng.analytics.AnalyticsConfig;
import com.yyes.MyXieyiDialog;
import com.yyes.csj.UIUtils;
import com.yyes.gdt.DemoUtil;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;
import com.yyes.utils.SPUtils;

/**
 * The activity is its own SplashADListener, so every SplashAD built here reports to the on-AD
 * methods below.
 */
public class SplashActivity2 extends Activity implements SplashADListener {

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * Starts false. onResume sets it true and onPause sets it false, and next reads it to choose
     * between jumping now and waiting for the next onResume.
     */
    public boolean canJump = false;
    /**
     * Format for the skip label, with one integer placeholder that onADTick fills with the
     * remaining seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Set when the TTAdNative splash loads, but the render callback hands its own ad argument to
     * showSplashAd.
     */
    CSJSplashAd mCsjSplashAd;

    /**
     * Read from the need_start_demo_list extra. When false, next and the no-ad path finish without
     * opening MainActivity; the close path in showSplashAd does not read it.
     */
    private boolean needStartDemoList = true;
    private long firstTime;

    /**
     * 为了防止无广告时造成视觉上类似于APP启动慢的错觉，我们在无广告时需要显示一定时间的闪屏
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * 记录拉取广告的时间
     */
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed jump in onNoAD runs on the UI thread; onDestroy
     * clears whatever it still holds.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);
        firstTime = System.currentTimeMillis();
        container = this.findViewById(R.id.splash_container);
        getIntent().getBooleanExtra("custom_skip_btn", false);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.VISIBLE);
        splashHolder = findViewById(R.id.splash_holder);
        // The logo is shown unless the intent explicitly passes need_logo as false.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        final MyXieyiDialog xieyiDialog = CommonUtils.getMyXieyiDialog(SplashActivity2.this, "291", false);

        // When agreement has not been saved, the dialog's OK and cancel buttons decide what
        // happens next; when it has, the ad flow starts at once.
        boolean hasAgree = SPUtils.getXieyi(this);
        if (!hasAgree) {
            if (xieyiDialog != null && null != xieyiDialog.mTvOK) {
                xieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreement is saved before startMyActivity runs, because that method
                        // reads it again through SPUtils.getXieyi; init2 runs at most once,
                        // guarded by isInit2.
                        SPUtils.saveXieyi(SplashActivity2.this, true);

                        if (!SevenUtils.isInit2) {
                            SevenUtils.init2(SplashActivity2.this);
                        }

                        startMyActivity();
                        xieyiDialog.dismiss();
                    }
                });
            }
            if (xieyiDialog != null && null != xieyiDialog.mTvCancel) {
                xieyiDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining closes the dialog and finishes the activity without opening
                        // MainActivity.
                        xieyiDialog.dismiss();
                        finish();
                    }
                });
            }
            // Back presses and outside taps cannot dismiss the dialog, so only its two buttons
            // move the flow on.
            xieyiDialog.setCancelable(false);
        } else {
            startMyActivity();
        }
    }

    /**
     * Routes to an ad or to MainActivity. An isload value of "1" or "3" (case ignored), together
     * with any one of the three agreement, end-day or ad-show checks, leads to fetchSplashAD.
     * Anything else starts MainActivity and finishes this screen.
     */
    public void startMyActivity() {
        if (SevenUtils.isload(this).equalsIgnoreCase("1") || SevenUtils.isload(this).equalsIgnoreCase("3")) {
            skipView.setVisibility(View.VISIBLE);
            boolean isTrue = SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this);
            if (isTrue) {
                // Both SDK-level branches make the same call, with fetchDelay 0 to use the default
                // fetch timeout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                } else {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                }
            } else {
                //直接进入主页面
                Intent mainIntent = new Intent(SplashActivity2.this, MainActivity.class);
                SplashActivity2.this.startActivity(mainIntent);
                SplashActivity2.this.finish();
            }
        } else {
            //直接进入主页面
            Intent mainIntent = new Intent(SplashActivity2.this, MainActivity.class);
            SplashActivity2.this.startActivity(mainIntent);
            SplashActivity2.this.finish();
        }
    }

    /**
     * 是否所有权限都已授予
     */
    private boolean hasAllPermissionsGranted(int[] grantedResults) {
        // A single PERMISSION_DENIED returns false. An empty array has nothing denied, so it
        // returns true.
        for (int grantResult : grantedResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches end the same way whatever the request code or grant results: only an
        // isload value of "1" fetches the ad, and any other value, "3" included, goes straight to
        // MainActivity.
        if (requestCode==1024&&hasAllPermissionsGranted(grantResults)) {
            if(SevenUtils.isload(this).equalsIgnoreCase("1")) {
                fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
            }else {
                //直接进入主页面
                Intent mainIntent = new Intent(SplashActivity2.this, MainActivity.class);
                SplashActivity2.this.startActivity(mainIntent);
                SplashActivity2.this.finish();
            }
        } else {
            if(SevenUtils.isload(this).equalsIgnoreCase("1")) {
                fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
            }else {
                //直接进入主页面
                Intent mainIntent = new Intent(SplashActivity2.this, MainActivity.class);
                SplashActivity2.this.startActivity(mainIntent);
                SplashActivity2.this.finish();
            }
        }
    }

    /**
     * 拉取广告
     *
     * @param activity    , 展示广告的activity
     * @param adContainer , 展示广告的大容器
     * @param skipView    , 跳过按钮，穿山甲开屏时隐藏
     * @param appId       , 应用ID
     * @param posId       , 广告位ID
     * @param adListener  , 广告状态监听器
     * @param fetchDelay  , 拉取广告的超时时长，0表示使用默认值
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipView,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {

        // Makes sure SevenUtils.init2 has run before any ad SDK call; isInit2 stops it from
        // running a second time.
        if (!SevenUtils.isInit2) {
            SevenUtils.init2(this);
        }
        // The "vivo" and "oppo" channels (case ignored) always use SplashAD. Every other channel
        // asks SevenUtils.isShowAdType which SDK to use.
        String channel = AnalyticsConfig.getChannel(activity);
        if (channel.equalsIgnoreCase("vivo") || channel.equalsIgnoreCase("oppo")) {
            // The time is taken just before the fetch so onNoAD can measure how long the splash
            // has already been on screen.
            fetchSplashADTime = System.currentTimeMillis();
            splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
            setSystemUi();
            // This only loads the ad; onADLoaded then shows it full screen in container.
            splashAD.fetchFullScreenAdOnly();
        } else {
            int type = SevenUtils.isShowAdType(this, SevenUtils.isShowAdType);
            if (type == SevenUtils.TYPE_GDT) {
                fetchSplashADTime = System.currentTimeMillis();
                splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
                setSystemUi();
                splashAD.fetchFullScreenAdOnly();
            } else {
                // TTAdNative path: ad_view is shown while the ad loads and hidden again if the
                // load fails.
                findViewById(R.id.ad_view).setVisibility(View.VISIBLE);
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivity2.this);
                // Requests a 1080x1920 image splash with a 3500 ms timeout. Loading and rendering
                // arrive as separate callbacks, and only onSplashRenderSuccess puts the ad on
                // screen.
                ttAdNative.loadSplashAd(new AdSlot.Builder().setCodeId(com.yyes.csj.YYUtils.SplashPosID).setImageAcceptedSize(1080, 1920).build(), new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        mCsjSplashAd = csjSplashAd;
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        showSplashAd(ad, adContainer);
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        // A failed load falls back to the SplashAD path, so onADLoaded or onNoAD
                        // still ends the flow. The fetch time is set here because this path did
                        // not set it before.
                        fetchSplashADTime = System.currentTimeMillis();
                        splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
                        setSystemUi();
                        splashAD.fetchFullScreenAdOnly();
                        findViewById(R.id.ad_view).setVisibility(View.GONE);
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {

                    }
                }, 3500);
                // INVISIBLE hides the skip label but keeps its space in the layout.
                skipView.setVisibility(View.INVISIBLE);
            }
            
        }
    }

    /**
     * Installs the close listener, then moves the ad's view into container. Closing the ad opens
     * MainActivity and finishes, whatever needStartDemoList or canJump hold.
     */
    public void showSplashAd(CSJSplashAd ad, ViewGroup container) {

        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener(){
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Intent mainIntent = new Intent(SplashActivity2.this, MainActivity.class);
                SplashActivity2.this.startActivity(mainIntent);
                SplashActivity2.this.finish();
            }
        });
        View splashView = ad.getSplashView();
        // A View may have only one parent, so the splash view is detached first, or addView would
        // throw IllegalStateException. removeAllViews empties the container before the ad view
        // goes in.
        UIUtils.removeFromParent(splashView);
        container.removeAllViews();
        container.addView(splashView);
    }
    /**
     * 广告展示
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 广告倒计时
     * @param millisUntilFinished
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // The seconds are rounded, not truncated. For example, 4600 ms gives 4.6f, which
            // rounds to 5 in the label, while 4400 ms gives 4.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告点击
     */
    @Override
    public void onADClicked() {

    }

    /**
     * 广告加载成功后全屏展示
     *
     * @param expireTimestamp : 广告的有效截止时间
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        // Runs only after fetchFullScreenAdOnly on splashAD, so the field is set by then; the ad
        // is drawn into container over the splash layout.
        splashAD.showFullScreenAd(container);
    }

    /**
     * 广告关闭
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal does not jump directly; next waits until the activity is in the foreground.
        next();
    }

    /**
     * 广告拉取失败
     *
     * @param adError
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg()));
        /** 如果加载广告失败
         *  则保证闪屏至少显示 minSplashTimeWhenNoAD 毫秒, 再跳转至主页面
         */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//已经等待的时间
        // With the 2000 ms minimum, a failure 500 ms after fetchSplashADTime waits another 1500
        // ms, and a failure after 2500 ms waits 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD -
                alreadyDelayMills;//根据已经等待的时间计算需要延时的时间
        // Posted on the main-thread handler so onDestroy can cancel it. MainActivity opens only
        // when needStartDemoList is true, but the screen finishes in every case.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needStartDemoList) {
                    startActivity(new Intent(SplashActivity2.this, MainActivity.class));
                }
                finish();
            }
        }, shouldDelayMills);
    }

    /**
     * 用变量canJump控制开屏页面是否可以跳转：点击广告离开应用后，onPause会将其置为false，
     * 回到开屏页面时由onResume完成后续跳转。
     */
    private void next() {
        // If the activity is in the foreground, canJump is already true from onResume and the jump
        // happens now. If the activity is paused, this call only sets canJump, so the next
        // onResume calls next again and jumps then.
        if (canJump) {
            if (needStartDemoList) {
                startActivity(new Intent(this, MainActivity.class));
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the screen is left, for example after an ad is clicked, next cannot jump while the
        // activity is in the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the ad was dismissed while the activity was paused, next has set canJump, so resuming
        // completes the jump. On the first resume canJump is still false, so it only becomes true
        // and a later onADDismissed jumps at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed jump posted by onNoAD so it cannot start MainActivity after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, so the default key handling does not
        // run while the splash shows.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void setSystemUi() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The listener calls setSystemUi again, so every system UI visibility change puts
        // LAYOUT_STABLE back. Each call replaces the previous listener.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
    }
    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener listener, Integer fetchDelay) {
        // A null fetchDelay becomes 0, the default timeout. The load params are built by DemoUtil
        // for the "splash" key.
        SplashAD ad = new SplashAD(activity, posId, listener, fetchDelay == null ? 0 : fetchDelay.intValue());
        ad.setLoadAdParams(DemoUtil.getLoadAdParams("splash"));
        return ad;
    }
}
