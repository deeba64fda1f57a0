/*
 * Checks the knowledge list two ways: through the UI of MainActivity's fourth tab with StartApp's
 * host parts running, and directly against the resource string arrays that MyApplication.contains
 * returns. The UI test stores true through SPUtils.saveXieyi before building the activity, then
 * compares the RecyclerView rows and the intent a tap starts with the same KnowledgeBean list. The
 * second test fixes the order of the arrays behind that list, so adding, removing or moving an
 * array shifts the expected index of every later entry.
 */
package com.cysanex.android.dogassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.dogtrain.ContentActivity;
import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.MyApplication;
import com.calnevel.dogtrain.StartApp;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.KnowledgeBean;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeListJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StartApp.installHostParts();
    }

    @After
    public void tearDown() {
        StartApp.stopHostParts(server);
    }

    @Test
    public void knowledgeTabListsEntriesAndOpensContent() throws Exception {
        // Stored before the activity is built, so the value is already there when setup runs.
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tablayout)).getChildAt(3).performClick();
        StartApp.run(1000);
        List<String> tabs = new ArrayList<>();
        // Collects every TextView text under the indicator; exactly one tab label is expected.
        texts(activity.findViewById(R.id.indicator), tabs);
        assertEquals("[狗狗常识]", tabs.toString());

        List<KnowledgeBean> list = MyApplication.contains.getKonwledgeList();
        RecyclerView recycler = activity.findViewById(R.id.knowledge_recycle);
        assertEquals(list.size(), recycler.getAdapter().getItemCount());
        View first = recycler.getChildAt(0);
        assertEquals(list.get(0).getTitle(), text(first, R.id.knowledge_title));
        // The first row's content is checked against a literal sentence, not against the bean's
        // content.
        assertEquals("成年犬每天喂两次，定时定量；随时准备干净的饮用水。", text(first, R.id.knowledge_content));
        ImageView image = first.findViewById(R.id.knowledge_imageView);
        // Waits up to 10000 ms for the row image to be set.
        StartApp.runUntil(() -> image.getDrawable() != null, 10000);
        String name = app.getResources().getResourceEntryName(R.drawable.ggchangshi_1);
        // Robolectric's bitmap description names the resource it was decoded from; the trailing
        // space keeps "ggchangshi_1" from also matching a name like "ggchangshi_10".
        assertTrue(shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription().contains("drawable/" + name + " "));

        // The third row's tap sends the title twice (title and textTitle) plus content and imageId
        // from list entry 2.
        recycler.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        KnowledgeBean entry = list.get(2);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(entry.getTitle(), intent.getStringExtra("title"));
        assertEquals(entry.getTitle(), intent.getStringExtra("textTitle"));
        assertEquals(entry.getContent(), intent.getStringExtra("content"));
        assertEquals(entry.getImgResId(), intent.getIntExtra("imageId", 0));
    }

    @Test
    public void containsTakesItemZeroAsTitleAndItemOneAsContentInOrder() {
        // Expected order: knowledge_1, action_8 to 12, knowledge_2 to 17 without 4 and 5, then
        // action_1 to 7, which is 1 + 5 + 14 + 7 = 27 entries.
        List<String> arrays = new ArrayList<>();
        arrays.add("knowledge_1");
        for (int i = 8; i <= 12; i++) arrays.add("action_" + i);
        for (int i = 2; i <= 17; i++) if (i != 4 && i != 5) arrays.add("knowledge_" + i);
        for (int i = 1; i <= 7; i++) arrays.add("action_" + i);
        List<KnowledgeBean> list = MyApplication.contains.getKonwledgeList();
        Resources res = app.getResources();
        assertEquals(arrays.size(), list.size());
        for (int i = 0; i < arrays.size(); i++) {
            // Each array is found by name; item 0 must be the title and item 1 the content.
            String[] item = res.getStringArray(res.getIdentifier(arrays.get(i), "array", app.getPackageName()));
            assertEquals(item[0], list.get(i).getTitle());
            assertEquals(item[1], list.get(i).getContent());
        }
        // Index 26 is the last entry, action_7, whose image is ggxingwei_duishi.
        assertEquals(R.drawable.ggxingwei_duishi, list.get(26).getImgResId());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first, adding the text of each TextView in child order.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
