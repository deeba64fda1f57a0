package com.cysanex.android.dogassistant.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Field;

public class LiveFragment extends Fragment {


    private RelativeLayout conAgainLayout;
    private LinearLayout live_banner_view;
    /**
     * 没网
     */
    private FrameLayout noNetLayout;
    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * web视图
     */
    private WebView videowebview;
    /**
     * web顶层容器.用于放ｗｅｂ或者全屏时的自定义view
     */
    private FrameLayout videoview;
    /**
     * The fullscreen view the page is currently showing in videoview, or null when there is none;
     * while it is set, onShowCustomView refuses new requests, and only then does onHideCustomView
     * act.
     */
    private View xCustomView;
    /**
     * Kept as a field so hideCustomView can ask it to leave fullscreen; it stays null until
     * initwidget runs.
     */
    private mWebChromeClient mWebchromeclient;
    /**
     * Callback for the current fullscreen view, told in onHideCustomView once that view has been
     * removed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * 网址
     */
    private String url = "http://hd.huya.com/liveoperation/?promoter=huya_app_213";
    private Boolean islandport = true;
    private int foreNum = 0;
    private boolean isShowProgress = true;

    public LiveFragment() {

    }

    TextView mTitle;

    /**
     * 初始化ｗｅｂ视图和ｗｅｂ客户端
     */
    private void initwidget(View view) {
        videoview = view.findViewById(R.id.video_view);
        videowebview = view.findViewById(R.id.video_webview);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setMax(100);

        videowebview.setDownloadListener(downloadListener);
        noNetLayout = view.findViewById(R.id.nonet_frame);
        conAgainLayout = view.findViewById(R.id.relative_aginCon);
        // The retry target reloads the fixed url and hides the overlay straight away; if that load
        // fails too, onReceivedError shows the overlay again.
        conAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videowebview.loadUrl(url);
                noNetLayout.setVisibility(View.INVISIBLE);
            }
        });

        WebSettings settings = videowebview.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);   //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // JavaScript is enabled here, then switched off in onPause and back on in onResume.
        settings.setJavaScriptEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // enable Web Storage: localStorage, sessionStorage
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The clients are installed before loadUrl, so the very first load already reports errors,
        // progress and link overrides through them.
        videowebview.setWebViewClient(new xWebViewClientent());
        mWebchromeclient = new mWebChromeClient();
        videowebview.setWebChromeClient(mWebchromeclient);
        videowebview.loadUrl(url);
    }

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }


    /**
     * Leaves fullscreen from outside the WebView by running the chrome client's exit path; it must
     * be called after onViewCreated has built the client, and it has effect only while a
     * fullscreen view is up.
     */
    public void hideCustomView() {
        mWebchromeclient.onHideCustomView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    /**
     * Routes navigation and load failures for the WebView; returning true from
     * shouldOverrideUrlLoading keeps the WebView from loading the link, while false lets it load
     * in place.
     */
    public class xWebViewClientent extends WebViewClient {
        // 网页加载错误时调用，显示特定错误页面
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Loading about:blank replaces whatever the failed load left in the view, so only the
            // no-network overlay is seen; the bar is hidden because progress may have stopped
            // short of 100.
            videowebview.loadUrl("about:blank");
            progressBar.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default handling, which cancels a load that has a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("webviewtest----------", "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("yykiwi://")) {
                // Progress updates are ignored from here on until a link reaches the last branch
                // below.
                isShowProgress = false;
                // The WebView cannot load the app's own scheme, so it does not try.
                return true;
            }
            if (url.startsWith("weixin://")) {
                // The link is opened by any app registered for the scheme, and the WebView is told
                // not to load it whether or not that succeeds.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Without the messaging app installed there is nothing to open it.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("http://udb3lgn")) {
                // These links load in place like ordinary ones, but they bump foreNum and leave
                // isShowProgress as it was.
                foreNum++;
                return false;
            } else {
                isShowProgress = true;
                return false;
            }
        }
    }

    /**
     * Drives the progress bar, the activity title and fullscreen video; the JavaScript dialog,
     * unload and timeout overrides just defer to the defaults.
     */
    public class mWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        // 设置网页加载的进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Example: updates of 10, 60 and 100 set the bar to each value, and after 100 a task
            // posted for 300 ms later hides it; a value of 0 or above 100 hides it at once. With
            // isShowProgress false nothing changes.
            if (isShowProgress) {
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress <= 100 && newProgress > 0) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // The Handler binds to the calling thread's looper, which is the UI thread
                        // for WebView callbacks, so the hide runs there.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }, 300);

                    }
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

        }

        // 设置应用程序的标题title
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each new page title becomes the host activity's title.
            getActivity().setTitle(title);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            return super.onJsTimeout();
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            videowebview.setVisibility(View.GONE);

            // 如果一个视图已经存在，那么立刻终止新的视图
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The fullscreen view goes into the top-level container, and the view and its callback
            // are kept so onHideCustomView can remove it and report back.
            videoview.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        // 退出全屏时移除自定义view，恢复web视图
        @Override
        public void onHideCustomView() {
            // Does nothing unless a fullscreen view is showing, so a second call has no effect.
            if (xCustomView != null) {
                xCustomView.setVisibility(View.GONE);
                videoview.removeView(xCustomView);
                xCustomView = null;
                videoview.setVisibility(View.GONE);
                // The callback is told only after the view is detached and the field cleared, and
                // the WebView is shown again last.
                xCustomViewCallback.onCustomViewHidden();
                videowebview.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onDestroy() {
        // The WebView is set only in initwidget, so it is null if the view was never created; it
        // is hidden and emptied before destroy, and the static callback is cleared afterwards.
        if (videowebview != null) {
            videowebview.setVisibility(View.GONE);
            videowebview.removeAllViews();
            videowebview.destroy();
            releaseAllWebViewCallback();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (null != videowebview && null != videowebview.getSettings()) {
            // JavaScript is switched off while the fragment is paused and switched back on in
            // onResume.
            videowebview.getSettings().setJavaScriptEnabled(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != videowebview && null != videowebview.getSettings()) {
            videowebview.getSettings().setJavaScriptEnabled(true);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must exist before initwidget looks them up, so setup happens in onViewCreated
        // on the inflated view.
        initwidget(view);
    }

    /**
     * 跳转第三方应用下载
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The WebView does not save the file; the download URL is handed to whichever app
            // handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    };


    public void releaseAllWebViewCallback() {
        // Below API 16 this follows WebView's hidden field chain: mWebViewCore, then mBrowserFrame
        // on that field's type, then the static sConfigCallback on that one's type. It then sets
        // that static field to null, which needs no target object because the field is static. On
        // newer levels it does nothing, and a missing field or denied access is swallowed, leaving
        // things unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }
}
