/*
 * Hosts each fragment alone in a bare FragmentActivity: it is added to android.R.id.content with
 * commitNow, then the main looper is idled so its views and adapters exist before the test touches
 * them. The host controller is kept in a field, so started reads the next intent that host
 * launched and the settings test can pause and resume it. Fragment output is checked against the
 * Config tables and the list held by MyApplication.contains, and each tap against what it starts:
 * ContentActivity with extras, ACTION_VIEW pages, market, share or mail intents, and
 * WenJuanActivity.
 */
package com.cysanex.android.dogassistant.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnevel.dogtrain.ContentActivity;
import com.calnevel.dogtrain.MyApplication;
import com.calnevel.dogtrain.StartApp;
import com.cysanex.android.dogassistant.Config;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.activity.PlayVideoWebViewActivity;
import com.cysanex.android.dogassistant.bean.BehaviourBean;
import com.cysanex.android.dogassistant.bean.ItemBeen;
import com.lafonapps.common.feedback.activity.WenJuanActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The fragments no screen hosts, each hosted in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class HostedFragmentsTest {

    /**
     * Replaced by each host call; started and the lifecycle calls act on whichever host was built
     * last.
     */
    private ActivityController<FragmentActivity> host;

    /**
     * Returns the same fragment instance so a test can host and use it in one expression.
     */
    private <F extends Fragment> F host(F fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private Intent started() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void baoDianRowsOpenBehaviourEntriesToastCategoriesAndOpenTilePages() {
        BaoDianFragment fragment = host(new BaoDianFragment());
        // Four rows; row 0 takes its first title and fourth subtitle from the first rows of
        // Config.titles and Config.subtitles.
        assertEquals(4, fragment.mListView.getAdapter().getCount());
        View row = fragment.mListView.getChildAt(0);
        assertEquals(Config.titles[0][0], text(row, R.id.tv_first_title));
        assertEquals(Config.subtitles[0][3], text(row, R.id.tv_forth_subtitle));

        // Row 2 is built through getView directly, so the test does not depend on the ListView
        // having laid that row out.
        row = fragment.mItemAdapter.getView(2, null, fragment.mListView);
        row.findViewById(R.id.bannerImageId).performClick();
        // The banner of row 2 opens ContentActivity with the third behaviour entry's title and
        // content, so the row index picks the entry.
        BehaviourBean bean = MyApplication.contains.getBehaviourList().get(2);
        Intent intent = started();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bean.getTitle(), intent.getStringExtra("title"));
        assertEquals(bean.getContent(), intent.getStringExtra("content"));
        // The dog icon starts nothing; it only toasts the row's category title.
        row.findViewById(R.id.dogIconId).performClick();
        assertEquals(Config.category_titles[2], ShadowToast.getTextOfLatestToast());
        // third_layout is tile index 2, so row 2 opens Config.procuct_url[2][2] in an outside
        // viewer.
        row.findViewById(R.id.third_layout).performClick();
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Config.procuct_url[2][2], intent.getDataString());
    }

    @Test
    public void baoDianSetDataBuildsARowPerBannerWithFourTiles() {
        List<ItemBeen> rows = host(new BaoDianFragment()).itemBeens;
        // One row per banner id; row i takes dogids[i] and four tiles built from column j of row i
        // of titles, subtitles and productImages.
        assertEquals(Config.bannerids.length, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(Config.bannerids[i], rows.get(i).getBannerImageId());
            assertEquals(Config.dogids[i], rows.get(i).getDogIconId());
            assertEquals(4, rows.get(i).getProductItems().size());
            for (int j = 0; j < 4; j++) {
                ItemBeen.ProductItem tile = rows.get(i).getProductItems().get(j);
                assertEquals(Config.titles[i][j], tile.getMainTitle());
                assertEquals(Config.subtitles[i][j], tile.getSubTitle());
                assertEquals(Config.productImages[i][j], tile.getProductImageId());
            }
        }
    }

    @Test
    public void behaviourListShowsTheEntriesAndATapOpensOne() throws Exception {
        BehaviourFragment fragment = host(new BehaviourFragment());
        List<BehaviourBean> list = MyApplication.contains.getBehaviourList();
        RecyclerView recycler = fragment.mRecyclerView;
        // Four behaviour entries are shown.
        assertEquals(4, recycler.getAdapter().getItemCount());
        View item = recycler.getChildAt(1);
        ImageView image = item.findViewById(R.id.behaviour_imageView);
        // The image may be set later, so runUntil polls for a drawable with a 10000 ms limit.
        StartApp.runUntil(() -> image.getDrawable() != null, 10000);
        assertNotNull(image.getDrawable());
        assertEquals(list.get(1).getTitle(), text(item, R.id.behaviour_title));
        // The displayed content has every double tab removed, e.g. "\t\tSit" is shown as "Sit".
        assertEquals(list.get(1).getContent().replace("\t\t", ""), text(item, R.id.behaviour_content));
        item.performClick();
        Intent intent = started();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike the BaoDian banner, this tap sends the imageId and textTitle extras.
        assertEquals(list.get(1).getImgResId(), intent.getIntExtra("imageId", 0));
        assertEquals(list.get(1).getTitle(), intent.getStringExtra("textTitle"));
    }

    @Test
    public void settingsOpenLiveRatePopupFeedbackAndQuestionnaireWhoseRecordHidesTheRedDot() {
        View root = host(new SettingsFragment()).getView();
        root.findViewById(R.id.tv_live).performClick();
        assertEquals(PlayVideoWebViewActivity.class.getName(), started().getComponent().getClassName());

        // Rate opens a popup and dims the host window to alpha 0.7; choosing comment opens the
        // market page, closes the popup and restores alpha 1.
        root.findViewById(R.id.tv_rate).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(0.7f, host.get().getWindow().getAttributes().alpha, 0.001f);
        pop.getContentView().findViewById(R.id.pop_tv_comment).performClick();
        assertEquals("market://details?id=" + host.get().getPackageName(), started().getDataString());
        assertFalse(pop.isShowing());
        assertEquals(1f, host.get().getWindow().getAttributes().alpha, 0.001f);
        // The test reuses the earlier popup reference; its fuc entry sends ACTION_SEND and leaves
        // the window at alpha 1.
        root.findViewById(R.id.tv_rate).performClick();
        pop.getContentView().findViewById(R.id.pop_tv_fuc).performClick();
        assertEquals(Intent.ACTION_SEND, started().getAction());
        assertEquals(1f, host.get().getWindow().getAttributes().alpha, 0.001f);
        root.findViewById(R.id.tv_feedback).performClick();
        // Feedback is a mail intent addressed to one recipient.
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The red dot is read only after a resume, since resuming the host is what refreshes it.
        View dot = root.findViewById(R.id.tv_redPoint);
        root.findViewById(R.id.tv_wenjuan).performClick();
        Intent wenjuan = started();
        assertEquals(WenJuanActivity.class.getName(), wenjuan.getComponent().getClassName());
        // Merely starting the questionnaire intent leaves the dot visible.
        host.pause().resume();
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Setting up WenJuanActivity from that intent loads its page; the next host resume then
        // hides the dot.
        Activity page = Robolectric.buildActivity(WenJuanActivity.class, wenjuan).setup().get();
        // The page's WebView is the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.wenjuan.in/s/6v6J7z/", shadowOf(web).getLastLoadedUrl());
        host.pause().resume();
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    @Test
    public void liveLoadsItsPageAndALoadErrorShowsTheRetryLayerWhoseTapReloads() {
        View root = host(new LiveFragment()).getView();
        WebView web = root.findViewById(R.id.video_webview);
        // The live URL is not fixed here; it only has to start with "http".
        String live = shadowOf(web).getLastLoadedUrl();
        assertTrue(live.startsWith("http"));
        View retry = root.findViewById(R.id.nonet_frame);
        assertEquals(View.INVISIBLE, retry.getVisibility());
        // A host-lookup error shows the retry layer and blanks the WebView with about:blank.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", live);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // The retry tap reloads the same live URL and hides the layer again.
        root.findViewById(R.id.relative_aginCon).performClick();
        assertEquals(live, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, retry.getVisibility());

        // Unresolved starts now throw, so both app-scheme links must be consumed without a
        // matching app and without crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yykiwi://live/1"));
    }
}
