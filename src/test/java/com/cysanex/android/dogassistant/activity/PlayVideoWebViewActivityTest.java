/*
 * Builds PlayVideoWebViewActivity and drives its video WebView through the shadow: the start URL
 * loaded on setup, the client's error and link callbacks called by hand, and key events sent with
 * dispatchKeyEvent. Back is tested against history entries pushed onto the shadow, and the
 * activity finishes only once no earlier page remains. Volume keys go through the same dispatch
 * and change the music stream volume. The last test makes unresolved starts throw so the
 * app-scheme branch runs with no app to open the link.
 */
package com.cysanex.android.dogassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysanex.android.dogassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoWebViewActivityTest {
    /**
     * The page loaded on setup and loaded again by the retry tap.
     */
    private static final String START = "http://hd.huya.com/liveoperation/?promoter=huya_app_213";

    /**
     * Sends back as an ACTION_DOWN key event through dispatchKeyEvent, the method these tests
     * exercise.
     */
    private void back(PlayVideoWebViewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsPageRetriesAfterErrorAndClosesOnBack() {
        PlayVideoWebViewActivity activity = Robolectric.buildActivity(PlayVideoWebViewActivity.class).setup().get();
        // The toolbar background is a plain color equal to colorPrimary.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) activity.findViewById(R.id.toolbar_live_ac).getBackground()).getColor());
        WebView web = activity.findViewById(R.id.video_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(START, shadow.getLastLoadedUrl());

        // A load error for the start URL swaps in about:blank and shows the retry frame.
        shadow.getWebViewClient().onReceivedError(web, -2, "offline", START);
        assertEquals("about:blank", shadow.getLastLoadedUrl());
        View retry = activity.findViewById(R.id.nonet_frame);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The retry tap reloads START and hides the frame as INVISIBLE, not GONE.
        activity.findViewById(R.id.relative_aginCon).performClick();
        assertEquals(START, shadow.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, retry.getVisibility());

        // With no pushed history, back finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backSkipsLoginRedirectsThenStepsOne() {
        PlayVideoWebViewActivity activity = Robolectric.buildActivity(PlayVideoWebViewActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.video_webview);
        ShadowWebView shadow = shadowOf(web);
        // Five entries with START first, so the WebView sits on p/4.
        String[] pages = {START, "http://p/1", "http://p/2", "http://p/3", "http://p/4"};
        for (String page : pages) {
            shadow.pushEntryToHistory(page);
        }
        // Once a login URL has passed through the client, the first back jumps from p/4 straight
        // to p/1, three entries back.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://udb3lgn.example/login");

        back(activity);
        assertEquals("http://p/1", web.getUrl());
        // Later backs step one entry at a time; from START there is nothing earlier, so the third
        // back finishes.
        back(activity);
        assertEquals(START, web.getUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeKeysOnTheStartPageSetTheVolumeAndBackWithoutHistoryDestroysTheWebView() {
        ActivityController<PlayVideoWebViewActivity> controller = Robolectric.buildActivity(PlayVideoWebViewActivity.class).setup();
        PlayVideoWebViewActivity activity = controller.get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting at volume 3 means one volume-up press should give exactly 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(activity.isFinishing());

        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.video_webview));
        shadow.pushEntryToHistory("http://p/1");
        // canGoBack is forced false despite the pushed entry, so back takes the no-history branch.
        shadow.setCanGoBack(false);
        back(activity);
        assertTrue(activity.isFinishing());
        // The WebView's destroy is checked only after the full pause, stop and destroy sequence
        // has run.
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
    }

    @Test
    public void appSchemeLinksAreNotLoadedAndAMissingMessagingAppDoesNotCrash() {
        PlayVideoWebViewActivity activity = Robolectric.buildActivity(PlayVideoWebViewActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.video_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // checkActivities(true) makes startActivity throw when no activity matches, so app-scheme
        // links hit the case of an app that is not installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        // App-scheme links are consumed (true) and not loaded, and the missing app must not crash
        // the client.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertTrue(client.shouldOverrideUrlLoading(web, "yykiwi://live/1"));
        // Plain http links return false, leaving the WebView to load them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://p/2"));
    }
}
