/*
 * Hosts a WebView that shows one of several local HTML pages, chosen by an int extra, and ties
 * those pages to a rewarded video ad. Page JavaScript calls the methods of WebViewJsInterface,
 * exposed as "android"; these show or load the RewardVideoAD, and when the video completes the
 * activity calls finishAd() in the page. videoCached and videoIsNewLoad, shared by the ad listener
 * and the JS interface, decide whether a request plays a cached ad now or loads one and plays it
 * once it is cached. Only local asset URLs stay in the WebView; other links go to the system, and
 * back navigation walks the WebView history before finishing.
 */
package com.calnevel.dogtrain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.dogtrain.R;
import com.sybelia.Header;
import com.yyes.MyBackDialog;
import com.yyes.gdt.YYUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WebActivity extends Activity {
    /**
     * Intent extra key whose int value selects the page; the values are the constants below.
     */
    public static String ACTION_TYPE = "WebActivity";

    /**
     * Page selectors, each mapped to one asset page in onCreate.
     */
    public static int MEIZHUAN = 1;
    public static int CE_SHUAN = 2;
    public static int ZHIXIANG = 12;
    public static int YUSHI = 8;
    public static int ZHANGWENG = 16;
    public static int CHENGGU = 17;
    public static int LIKE = 18;
    public static int MAGIC = 19;
    public static int YUCE = 20;
    public static int LOVE = 21;
    public static int DREAM = 22;//纵浪大梦

    /**
     * MEIZHUAN, the makeup page, is the default when the extra is absent.
     */
    private int curActionType = MEIZHUAN;

    Header mHeader;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        curActionType = getIntent().getIntExtra(ACTION_TYPE, MEIZHUAN);

        mWebView = findViewById(com.sybelia.R.id.myWebView);
        mHeader = findViewById(com.quanenex.mouse2.R.id.header);
        // The title starts as the app name, and onPageFinished replaces it with each loaded page's
        // title.
        mHeader.mTvTitle.setText(getText(com.qq.e.R.string.app_name));
        mHeader.mBtnLeft.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024*1024*8 = 8,388,608 bytes, an 8 MiB app cache stored under the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 点击webview中的本地页面链接，在webview中显示；其他链接交给系统打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asset pages load inside this WebView, and every other URL is offered to the
                // system as ACTION_VIEW. Returning true in both cases means the WebView never
                // follows a non-asset link itself.
                if (isAssetUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mHeader.mTvTitle.setText(view.getTitle());
            }
        });
        // Page scripts reach WebViewJsInterface as the global object android, and only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new WebViewJsInterface(this), "android");
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // An action type without a matching branch loads no page at all.
        if (curActionType == ZHANGWENG) {
            mWebView.loadUrl("file:///android_asset/zhangwen/index.html");
        } else if (curActionType == CHENGGU) {
            mWebView.loadUrl("file:///android_asset/chenggu/index.html");
        } else if (curActionType == LIKE) {
            mWebView.loadUrl("file:///android_asset/like2021/index.html");
        } else if (curActionType == MAGIC) {
            mWebView.loadUrl("file:///android_asset/magic/index.html");
        } else if (curActionType == YUCE) {
            mWebView.loadUrl("file:///android_asset/yuce/index.html");
        } else if (curActionType == LOVE) {
            mWebView.loadUrl("file:///android_asset/love/index.html");
        }else if (curActionType == DREAM) {
            mWebView.loadUrl("file:///android_asset/dreamland/index.html");
        }  else if (curActionType == ZHIXIANG) {
            mWebView.loadUrl("file:///android_asset/zhixiang/index.html");
        } else if (curActionType == YUSHI) {
            mWebView.loadUrl("file:///android_asset/yunshi2021/index.html");
        } else if (curActionType == CE_SHUAN) {
            mWebView.loadUrl("file:///android_asset/calculate.html");
        } else if (curActionType == MEIZHUAN) {
            mWebView.loadUrl("file:///android_asset/makeup/index.html");
        }
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    // LOAD_NO_CACHE makes the previous page reload instead of coming from cache,
                    // and the setting stays in place for later loads in this WebView.
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });


        // These callbacks keep videoCached and videoIsNewLoad in step with the ad's state.
        rewardVideoAD = new RewardVideoAD(this, YYUtils.RewardVideo, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                // videoIsNewLoad is true when a page asked for the ad before it was cached, so the
                // ad plays as soon as it is ready. While it is false, as after the initial
                // preload, the cached ad waits for a request.
                if (videoIsNewLoad) {//播放缓存
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onADShow() {
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExpose() {
                //广告播放时
                videoIsNewLoad = false;
            }

            /**
             * 广告奖励
             * @param map
             */
            @Override
            public void onReward(Map<String, Object> map) {
            }

            /**
             * 广告播放完成
             */
            @Override
            public void onVideoComplete() {
                // evaluateJavascript is missing below API 19 (KITKAT), so older devices run the
                // call through a javascript: URL. From API 19 the result callback shows the unlock
                // toast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mWebView.loadUrl("javascript:finishAd()");
                } else {
                    mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Toast.makeText(WebActivity.this, "成功解锁!!!", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADClose() {
                // A closed ad is used up: the next request waits for the ad loaded here.
                videoCached = false;
                rewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {

                // After an error, the next page request loads the ad again instead of showing it.
                videoCached = false;
            }
        });
        // The ad is preloaded only when isload is "1". With videoIsNewLoad false, the cached ad is
        // kept until a page asks for it.
        if(SevenUtils.isload(this).equalsIgnoreCase("1")) {
            videoIsNewLoad = false;
            rewardVideoAD.loadAD();
        }

        SevenUtils.showBannerByHome(WebActivity.this,findViewById(R.id.adView));
    }

    /**
     * An inner class, so its methods read and write the activity's ad fields directly.
     */
    public class WebViewJsInterface {

        private static final String TAG = "WebViewJsInterface";
        private WeakReference<Context> weakReference;

        public WebViewJsInterface(Context mContext){
            weakReference = new WeakReference<Context>(mContext);
        }
        @JavascriptInterface
        public String isVip() {
            // JavaScript-interface methods run on a WebView background thread, so the ad calls are
            // posted to the UI thread. The method returns "true" at once, before the posted work
            // has run.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(SevenUtils.isload(WebActivity.this).equalsIgnoreCase("1")) {
                        // A cached ad plays now. Otherwise loadAD starts, and videoIsNewLoad makes
                        // onVideoCached play the ad once it is ready.
                        if (videoCached) {
                            rewardVideoAD.showAD();
                        } else {
                            //广告未缓存好，0请求广告，1缓存成功自动播放
                            rewardVideoAD.loadAD();
                            videoIsNewLoad = true;
                        }
                    }
                }
            });
             return "true";
        }

        @JavascriptInterface
        public String showAd() {
            // With isload "1", a dialog from SevenUtils.showSuo asks first, and its OK button
            // plays or loads the ad. Otherwise finishAd() runs in the page right away, without an
            // ad.
            if(SevenUtils.isload(WebActivity.this).equalsIgnoreCase("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final MyBackDialog myBackDialog = SevenUtils.showSuo(WebActivity.this);
                        myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (videoCached) {
                                            rewardVideoAD.showAD();
                                        } else {
                                            //广告未缓存好，0请求广告，1缓存成功自动播放
                                            rewardVideoAD.loadAD();
                                            videoIsNewLoad = true;
                                        }
                                        myBackDialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                });
            }else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            mWebView.loadUrl("javascript:finishAd()");
                        } else {
                            mWebView.evaluateJavascript("javascript:finishAd()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });

            }
            // The device brand goes back to the page synchronously, before any posted UI work has
            // run.
            return Build.BRAND;
        }

    }
    private static boolean isAssetUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !uri.getPathSegments().contains("..");
    }

    private RewardVideoAD rewardVideoAD;
    /**
     * True only between onVideoCached and the next close or error.
     */
    private boolean videoCached;
    /**
     * True while a page request waits for a load to finish; onADExpose clears it when the ad is
     * shown.
     */
    private boolean videoIsNewLoad = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, with the same cache setting as the header button.
        // Other keys, and back on the first page, get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
