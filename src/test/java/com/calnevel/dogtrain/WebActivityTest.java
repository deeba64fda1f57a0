/*
 * Drives WebActivity under Robolectric. The start helper builds it with an optional action-type
 * extra and, when asked, with ads switched on through MoreActivityTest.adsOn. Each test then
 * inspects the activity's WebView through its ShadowWebView: the last loaded URL, the installed
 * WebViewClient, the back history, the last evaluated JavaScript and the JS interface registered
 * as "android". Tests that touch the interface or dialogs idle the main looper before checking, so
 * work posted there has run by the time the asserts look.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.yyes.MyBackDialog;

import java.lang.reflect.Field;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen: its asset page, title, links, history and the page's JS interface. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Prefix of every in-app page URL; each expected URL is this plus a path relative to the
     * assets folder, e.g. ASSET + "love/index.html".
     */
    private static final String ASSET = "file:///android_asset/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a WebActivity and runs it through setup; a null type leaves the ACTION_TYPE extra out
     * so the default page is exercised. Ads are switched on before the build so the setting
     * already exists when setup runs.
     */
    private WebActivity start(Integer type, boolean adsOn) {
        if (adsOn) {
            MoreActivityTest.adsOn(app);
        }
        Intent intent = new Intent(app, WebActivity.class);
        if (type != null) {
            intent.putExtra(WebActivity.ACTION_TYPE, type);
        }
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * The shadow records loads, history entries, goBack calls and evaluated scripts, which the
     * asserts read back.
     */
    private static ShadowWebView web(WebActivity activity) {
        return shadowOf(activity.mWebView);
    }

    /** Every action type loads its own asset page (no extra: makeup), a page with a title and finishAd(). */
    @Test
    public void eachActionTypeLoadsItsAssetPage() throws Exception {
        // Each row pairs an action type, or null for no extra, with its page path under assets;
        // both null and MEIZHUAN expect the makeup page.
        Object[][] table = {{null, "makeup/index.html"}, {WebActivity.MEIZHUAN, "makeup/index.html"},
                {WebActivity.CE_SHUAN, "calculate.html"}, {WebActivity.YUSHI, "yunshi2021/index.html"},
                {WebActivity.ZHIXIANG, "zhixiang/index.html"}, {WebActivity.ZHANGWENG, "zhangwen/index.html"},
                {WebActivity.CHENGGU, "chenggu/index.html"}, {WebActivity.LIKE, "like2021/index.html"},
                {WebActivity.MAGIC, "magic/index.html"}, {WebActivity.YUCE, "yuce/index.html"},
                {WebActivity.LOVE, "love/index.html"}, {WebActivity.DREAM, "dreamland/index.html"}};
        for (Object[] row : table) {
            WebActivity activity = start((Integer) row[0], false);
            assertEquals(ASSET + row[1], web(activity).getLastLoadedUrl());
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // asset file as one token.
            String page = new Scanner(activity.getAssets().open((String) row[1]), "UTF-8").useDelimiter("\\A").next();
            // (?s) lets .* cross line breaks, so the title and the finishAd() definition may sit
            // anywhere in the file as long as the title comes first.
            assertTrue(page.matches("(?s).*<title>.+</title>.*function finishAd\\(\\).*"));
        }
    }

    /** The header shows the app name until the page has loaded, then the page's title. */
    @Test
    public void headerShowsPageTitleOnceLoaded() {
        WebActivity activity = start(WebActivity.LOVE, false);
        assertEquals("狗狗训练助手", activity.mHeader.mTvTitle.getText().toString());
        // A WebView whose getTitle is fixed, so the title the client copies into the header is
        // known in advance.
        WebView page = new WebView(activity) {
            @Override
            public String getTitle() {
                return "爱情运势";
            }
        };
        // The client's onPageFinished is called by hand with the stub page, as if the love page
        // had just loaded.
        web(activity).getWebViewClient().onPageFinished(page, ASSET + "love/index.html");
        assertEquals("爱情运势", activity.mHeader.mTvTitle.getText().toString());
    }

    /** isAssetUrl: asset pages load inside; "..", other schemes and other hosts go to an outside app. */
    @Test
    public void assetLinksStayInsideOthersGoOut() {
        WebActivity activity = start(WebActivity.LOVE, false);
        WebViewClient client = web(activity).getWebViewClient();
        // An asset URL is consumed (true) and loaded into the same WebView, and no outside
        // activity is started.
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, ASSET + "like2021/index.html"));
        assertEquals(ASSET + "like2021/index.html", web(activity).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Outside cases: a plain https site, an http URL whose path merely contains android_asset,
        // an asset URL climbing out with "..", and file and content URLs that contain
        // android_asset under another root or scheme.
        String[] outside = {"https://example.com/", "http://example.com/android_asset/love/index.html",
                ASSET + "../databases/x.db", "file:///sdcard/android_asset/a.html", "content://x/android_asset/a.html"};
        for (String url : outside) {
            assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, url));
            // Each outside link is also consumed but leaves the last loaded URL unchanged; instead
            // it starts ACTION_VIEW carrying the exact URL, and the url doubles as the assert
            // message to name the failing case.
            assertEquals(ASSET + "like2021/index.html", web(activity).getLastLoadedUrl());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(url, Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        }
    }

    /** Back (key or header) steps back through the page history, and leaves only when there is none. */
    @Test
    public void backStepsThroughHistory() {
        WebActivity activity = start(WebActivity.LOVE, false);
        // Two history entries let back go back one page instead of leaving.
        web(activity).pushEntryToHistory(ASSET + "love/index.html");
        web(activity).pushEntryToHistory(ASSET + "like2021/index.html");
        // onKeyDown returns true when it consumes back; one goBack call is recorded and the
        // activity stays alive.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After that one step there is no earlier entry, so the header's back button finishes the
        // activity.
        activity.mHeader.mBtnLeft.performClick();
        assertTrue(activity.isFinishing());
    }

    /** showAd / isVip with ads off: finishAd() at once, Build.BRAND and "true" returned. */
    @Test
    public void showAdWithoutAdsFinishesAtOnce() {
        WebActivity activity = start(WebActivity.LOVE, false);
        WebActivity.WebViewJsInterface android = (WebActivity.WebViewJsInterface) web(activity).getJavascriptInterface("android");
        // isVip answers the string "true" and posts nothing, so no script is evaluated even after
        // idling.
        assertEquals("true", android.isVip());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(web(activity).getLastEvaluatedJavascript());
        // With ads off showAd returns Build.BRAND, and finishAd() is evaluated only once the main
        // looper has run.
        assertEquals(Build.BRAND, android.showAd());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:finishAd()", web(activity).getLastEvaluatedJavascript());
    }

    /** showAd with ads on: the unlock dialog; its OK asks for the reward video (none here): no finishAd(). */
    @Test
    public void showAdWithAdsAsksThroughUnlockDialog() {
        WebActivity activity = start(WebActivity.LOVE, true);
        WebActivity.WebViewJsInterface android = (WebActivity.WebViewJsInterface) web(activity).getJavascriptInterface("android");
        assertEquals(Build.BRAND, android.showAd());
        shadowOf(Looper.getMainLooper()).idle();
        // The unlock prompt is the newest dialog, checked by its title text.
        MyBackDialog dialog = (MyBackDialog) ShadowDialog.getLatestDialog();
        assertEquals("看完视频就可以解锁哦！", dialog.mTvTitle.getText().toString());
        // OK dismisses the dialog and asks for a reward video; none plays here, so the page never
        // receives finishAd().
        dialog.mTvOK.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(web(activity).getLastEvaluatedJavascript());
    }

    /** A reward video played to its end hands the page finishAd(). */
    @Test
    public void finishedRewardVideoCallsFinishAd() throws Exception {
        WebActivity activity = start(WebActivity.LOVE, true);
        // rewardVideoAD is private, so reflection reads the activity's ad object and then the
        // listener field stored inside RewardVideoAD.
        Field video = WebActivity.class.getDeclaredField("rewardVideoAD");
        video.setAccessible(true);
        // Calling that listener's onVideoComplete stands for a video played to the end; finishAd()
        // is evaluated without any looper idle.
        Field listener = RewardVideoAD.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RewardVideoADListener) listener.get(video.get(activity))).onVideoComplete();
        assertEquals("javascript:finishAd()", web(activity).getLastEvaluatedJavascript());
    }
}
