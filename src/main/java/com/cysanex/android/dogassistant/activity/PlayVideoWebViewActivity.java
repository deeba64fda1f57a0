/*
 * Hosts a full-page WebView that opens a fixed start page and acts as a small in-app browser for
 * it. initwidget wires the settings, a retry overlay, a download hand-off and two clients; the
 * chrome client swaps the WebView for a landscape full-screen view when a page plays video
 * full-screen, and the view client routes custom schemes, counts login redirects in foreNum and
 * shows the no-network overlay on errors. onKeyDown ties these together: back leaves full-screen
 * first, then walks history using foreNum, and finishes on the start page or an empty history.
 * JavaScript is toggled with pause and resume, and onDestroy tears the WebView down.
 */
package com.cysanex.android.dogassistant.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanex.android.dogassistant.R;
import com.lafonapps.common.base.BaseActivity;

import java.lang.reflect.Field;

public class PlayVideoWebViewActivity extends BaseActivity {
    //定义变量
    private static String TAG = PlayVideoWebViewActivity.class.getSimpleName();
    /**
     * Container for the full-screen video view; it is made visible only while such a view is
     * attached.
     */
    private FrameLayout videoview;
    private WebView videowebview;
    /**
     * Set when a full-screen view is attached in onShowCustomView and cleared in onHideCustomView;
     * inCustomView tests it.
     */
    private View xCustomView;
    /**
     * The page's callback from the show request, told the view is hidden in onHideCustomView so
     * the page can leave full-screen.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * True for portrait, false for landscape, as last reported to onConfigurationChanged; starts
     * true.
     */
    private Boolean islandport = true;
    private mWebChromeClient mWebchromeclient;
    /**
     * Counts login redirects seen by shouldOverrideUrlLoading since the last back step; onKeyDown
     * uses it to step further back and then resets it to zero.
     */
    private int foreNum = 0;
    private RelativeLayout conAgainLayout;
    private FrameLayout noNetLayout;
    /**
     * When false, onProgressChanged leaves the progress bar alone; the custom app scheme turns it
     * off and any ordinary URL turns it back on.
     */
    private boolean isShowProgress = true;
    private ProgressBar progressBar;
    private LinearLayout live_banner_view;
    TextView mTitle;


    /**
     * Start page address; static, reset in onCreate, reloaded by the retry overlay and compared in
     * onKeyDown to decide when back should close the screen.
     */
    private static String mUrl = "http://hd.huya.com/liveoperation/?promoter=huya_app_213";

    //定义启动方法
    public static void start(Context context) {
        Intent starter = new Intent(context, PlayVideoWebViewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        if (live_banner_view == null) {
            live_banner_view = findViewById(R.id.live_banner_view);
        }
        return live_banner_view;
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated
     * activity_playvideo layout; onCreate calls it just before the first load.
     */
    private void initwidget() {
        this.videoview = findViewById(R.id.video_view);
        this.videowebview = findViewById(R.id.video_webview);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);
        videowebview.setDownloadListener(downloadListener);
        noNetLayout = findViewById(R.id.nonet_frame);
        conAgainLayout = findViewById(R.id.relative_aginCon);
        // Retry reloads the start page, not the page that failed, and hides the no-network overlay
        // that onReceivedError showed.
        conAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videowebview.loadUrl(mUrl);
                noNetLayout.setVisibility(View.INVISIBLE);
            }
        });

        WebSettings webSetting = this.videowebview.getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        // onPause and onResume later switch this same setting off and on.
        webSetting.setJavaScriptEnabled(true);
        // enable navigator.geolocation
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // enable Web Storage: localStorage, sessionStorage
        webSetting.setDomStorageEnabled(true);
        // Lets page scripts call window.open without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The chrome client is also kept in a field because hideCustomView calls it directly.
        this.videowebview.setWebViewClient(new xWebViewClientent());
        this.mWebchromeclient = new mWebChromeClient();
        this.videowebview.setWebChromeClient(this.mWebchromeclient);
    }

    /**
     * Any file the page tries to download is handed to the system as a view intent instead of
     * being saved by the WebView.
     */
    DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PlayVideoWebViewActivity.this.startActivity(intent);
        }
    };

    private void setStatusBarColor(int color) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (null != window) {
                // The window colours the status bar only with this flag set, and both calls exist
                // only from API 21, hence the version check.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    }

    // 设置toolbar
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_live_ac);
        mTitle = findViewById(R.id.toolbar_live_ac_title);
        // 设置背景颜色
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The toolbar's own title and up arrow are turned off; the separate title view from
            // the layout is held in mTitle.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Delegates to the chrome client, so a back press leaves full-screen video the same way the
     * page's own exit does.
     */
    public void hideCustomView() {

        this.mWebchromeclient.onHideCustomView();
    }

    public boolean inCustomView() {
        return this.xCustomView != null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i("testwebview", "=====<<<  onConfigurationChanged  >>>=====");
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are recorded; any other orientation value leaves islandport
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("webview", "   现在是横屏1");
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("webview", "   现在是竖屏1");
            islandport = true;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window resizes for the soft keyboard, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_playvideo);
        initwidget();

        // The static address is reset on each create before the first load.
        mUrl = "http://hd.huya.com/liveoperation/?promoter=huya_app_213";
        this.videowebview.loadUrl(mUrl);
    }

    protected void onDestroy() {
        if (videowebview != null) {
            //先隐藏并清空WebView，再销毁
            videowebview.setVisibility(View.GONE);
            videowebview.removeAllViews();
            videowebview.destroy();
            // Runs only when the WebView existed, after it has been destroyed.
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    /**
     * Every path returns true, so no key press reaches the default handler: back is handled by the
     * branches below, volume keys adjust the music stream and other keys do nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Read before branching so the volume keys can step one unit up or down from it.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        String curUrl = videowebview.getUrl();

        // On the start page or the subscriber page, back blanks the page and closes the activity;
        // volume keys change the volume below as on any other page.
        if (keyCode == KeyEvent.KEYCODE_BACK && (mUrl.equals(curUrl) || "http://hd.huya.com/liveoperation/subscriber?promoter=huya_app_213".equals(curUrl))) {
            // Loading about:blank replaces the page, so its media stops before the activity
            // closes.
            videowebview.loadUrl("about:blank");
            finish();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Full-screen video takes priority: while it is showing, a back press only leaves
                // full-screen.
                if (this.inCustomView()) {
                    this.hideCustomView();
                    return true;
                }

                if (this.videowebview.canGoBack()) {
                    if (this.foreNum > 0) {
                        // Steps back 2 + foreNum history entries in one move; for example foreNum
                        // 1 gives goBackOrForward(-3), three entries instead of one, and the
                        // counter then resets.
                        this.videowebview.goBackOrForward(-2 - this.foreNum);
                        this.foreNum = 0;
                    } else {
                        // With no recorded redirects this is a normal one-step back.
                        this.videowebview.goBack();
                    }
                } else {
                    // With no history left, back blanks the page and closes the screen, as on the
                    // start page.
                    videowebview.loadUrl("about:blank");
                    // The field stays set, so onDestroy destroys the WebView and cleans up.
                    finish();
                    return true;
                }
            }

            // Back presses that went back in history also reach this point but match neither
            // volume key; the index sent is one above or below the level read earlier.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        currentVolume + 1,
                        AudioManager.FLAG_SHOW_UI);
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        currentVolume - 1,
                        AudioManager.FLAG_SHOW_UI);
            }

            return true;
        }
    }

    protected void onPause() {
        if (videowebview != null && videowebview.getSettings() != null) {
            // Page scripts stop running while the activity is paused and restart in onResume.
            videowebview.getSettings().setJavaScriptEnabled(false);
        }
        super.onPause();
    }

    protected void onResume() {
        if (videowebview != null && videowebview.getSettings() != null) {
            videowebview.getSettings().setJavaScriptEnabled(true);
        }
        super.onResume();
    }

    // 通过反射清空WebView的静态回调，失败时忽略
    public void releaseAllWebViewCallback() {
        // Below API 16 the static field is reached through the chain of WebView internals; from 16
        // it is looked up directly on android.webkit.BrowserFrame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field sConfigCallback = WebView.class.getDeclaredField("mWebViewCore").getType()
                        .getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    /**
     * Manages full-screen video and the progress bar; its show and hide methods keep xCustomView,
     * xCustomViewCallback and the visibility of videowebview and videoview in step.
     */
    public class mWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;


        public void onHideCustomView() {
            // Does nothing unless a full-screen view is showing; otherwise it undoes
            // onShowCustomView step by step, clearing xCustomView before notifying the page so
            // inCustomView is already false.
            if (PlayVideoWebViewActivity.this.xCustomView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                PlayVideoWebViewActivity.this.xCustomView.setVisibility(View.GONE);
                PlayVideoWebViewActivity.this.videoview.removeView(PlayVideoWebViewActivity.this.xCustomView);
                PlayVideoWebViewActivity.this.xCustomView = null;
                PlayVideoWebViewActivity.this.videoview.setVisibility(View.GONE);
                PlayVideoWebViewActivity.this.xCustomViewCallback.onCustomViewHidden();
                PlayVideoWebViewActivity.this.videowebview.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The JS dialog and timeout overrides only defer to the default behaviour.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        public boolean onJsTimeout() {
            return super.onJsTimeout();
        }

        //网页加载进度条
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Each call makes the bar visible; a value of 0 or below, or above 100, hides it
            // again, 1 to 100 sets it, and 100 also schedules a hide 300 ms later so the full bar
            // is briefly seen.
            if (isShowProgress) {
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress > 100 || newProgress <= 0) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // The Handler binds to the calling thread's looper, and WebView calls this
                        // client on the UI thread, so the delayed hide runs there too.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }, 300);
                    }
                }
            }

        }

        /**
         * Page titles are ignored.
         */
        public void onReceivedTitle(WebView view, String title) {
        }

        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Forces landscape and hides the WebView first; if a full-screen view is already
            // attached the new request is refused at once through its callback, otherwise the view
            // is added to videoview and both it and its callback are stored for onHideCustomView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(View.GONE);
            if (PlayVideoWebViewActivity.this.xCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                PlayVideoWebViewActivity.this.videoview.addView(view);
                PlayVideoWebViewActivity.this.xCustomView = view;
                PlayVideoWebViewActivity.this.xCustomViewCallback = callback;
                PlayVideoWebViewActivity.this.videoview.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Routes URLs and reacts to load errors for videowebview.
     */
    public class xWebViewClientent extends WebViewClient {
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the failed page is replaced by about:blank, the bar is hidden and
            // the no-network overlay is shown; tapping its retry area reloads the start page.
            videowebview.loadUrl("about:blank");
            progressBar.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL itself; only the two custom
            // schemes return true, so login redirects and ordinary URLs load normally.
            boolean handled = false;
            Log.e("webviewtest----------", "shouldOverrideUrlLoading: " + url);

            if (url.startsWith("yykiwi://")) {
                // The progress bar stays as it is until a later ordinary URL sets this back to
                // true.
                isShowProgress = false;
                // The WebView cannot load the app's own scheme, so it does not try.
                handled = true;
            } else if (url.startsWith("weixin://")) {
                //微信链接交给系统打开，未安装微信时不打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When no app handles the scheme, startActivity throws ActivityNotFoundException,
                // which is caught; the URL is still reported as handled, so the WebView does not
                // try to load it.
                try {
                    PlayVideoWebViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                handled = true;
            } else if (url.startsWith("http://udb3lgn")) {
                //记录登录页跳转次数，后退时一并跳过
                foreNum++;
            } else {
                // Any other URL re-enables the progress bar; login redirects leave it unchanged.
                isShowProgress = true;
            }
            return handled;
        }
    }

}
