/*
 * Drives FunListActivity under Robolectric against an in-process HttpServer and checks the list it
 * shows. It covers how each row format is laid out and what tapping it starts, how pull-down
 * refresh and the footer's load-more change the adapter, and on which rows ad containers are
 * visible. Answers arrive on real server and client threads, so each step pumps the main looper
 * with waitFor until a condition holds on the adapter, the request log or the served counter.
 * tearDown stops the server and restores CommonData.endTime after every test.
 */
package com.sybelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnevel.dogtrain.StartApp;
import com.sun.net.httpserver.HttpServer;
import com.sybelia.data.bean.Fun;
import com.yyes.CommonData;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The fun list from its start (FunListActivity -> FunlistFragment), on a 320x800 dp screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class FunListActivityTest {

    private HttpServer server;
    /**
     * Request targets in arrival order; copy-on-write because the server's threads append while
     * the test thread reads.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Incremented only after the body is written and the exchange closed, so a wait on it is
     * always past the server's write.
     */
    private final AtomicInteger served = new AtomicInteger();
    /**
     * Captured at construction so tearDown can undo the ads-off value the banner test sets.
     */
    private final String endTime = CommonData.endTime;

    @After
    public void tearDown() {
        StartApp.stopHostParts(server);
        CommonData.endTime = endTime;
    }

    /** Pages 1 and 2 hold 30 text items "page-i", page 3 is empty, page 4 is a server error. */
    private void servePages() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/article/list", exchange -> {
            // Only the page query parameter is used; a URL without it makes group throw inside the
            // handler.
            Matcher m = Pattern.compile("page=(\\d+)").matcher(exchange.getRequestURI().toString());
            m.find();
            int page = Integer.parseInt(m.group(1));
            asked.add("page " + page);
            StringBuilder items = new StringBuilder();
            // The page test in the loop condition leaves pages 3 and up with an empty array, e.g.
            // page 3 answers {"count":30,"page":3,"items":[]}.
            for (int i = 0; page <= 2 && i < 30; i++) {
                items.append(i == 0 ? "" : ",").append("{\"format\":\"word\",\"content\":\"" + page + "-" + i + "\"}");
            }
            byte[] body = ("{\"count\":30,\"page\":" + page + ",\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8);
            // Page 4 still sends a JSON body, but with status 500; this is the failed-page case.
            exchange.sendResponseHeaders(page == 4 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        // Every plain HTTP request goes through this server as a proxy, so the app's own host
        // names reach this handler with the full URL as request URI.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static ListView start() {
        return Robolectric.buildActivity(FunListActivity.class).setup().get().findViewById(R.id.listView);
    }

    /** Runs the main looper until done (HTTP answers take real time), then a little longer. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // After the wait succeeds, ten 30 ms sleeps, each followed by a looper run, give requests
        // still in flight, such as image loads, time to land.
        StartApp.runUntil(done, 10000);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            StartApp.run(100);
        }
    }

    private static FunListAdapter adapter(ListView list) {
        // The list wraps its adapter for header and footer views, so positions here are item
        // positions without the header offset.
        return (FunListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String content(ListView list, int position) {
        return ((Fun) adapter(list).getItem(position)).getContent();
    }

    private static void pullDown(ListView list) throws Exception {
        // Down at y=100, a move to y=400, then up within 20 ms: a 300 px downward drag, which the
        // tests use to start a refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static TextView footer(ListView list) {
        // The footer is the wrapper's last position, and HeaderViewListAdapter hands footer views
        // back as they are.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static void loadMore(ListView list) throws Exception {
        footer(list).performClick();
    }

    @Test
    public void showsRowsByFormatAndOpensThem() throws Exception {
        // Besides what installHostParts serves, a catch-all context logs each request and answers
        // 404, so image requests are recorded without bodies.
        server = StartApp.installHostParts();
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        ListView list = start();
        // List child 0 is the zero-height header, so children 1 to 3 are the first three items;
        // the wait also needs the avatar request.
        waitFor(() -> list.getChildCount() > 3 && asked.contains("http://img.fun.test/u1.png"));
        View word = list.getChildAt(1), image = list.getChildAt(2), video = list.getChildAt(3);
        assertEquals(0, list.getChildAt(0).getHeight());
        assertEquals("汪星人", ((TextView) word.findViewById(R.id.tvUser)).getText().toString());
        assertTrue(asked.contains("http://img.fun.test/u1.png"));
        assertEquals(View.GONE, word.findViewById(R.id.imgContent).getVisibility());

        View picture = image.findViewById(R.id.imgContent);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // Picture height is the item's size scaled to the 320 dp width: 400x300 gives 320*300/400
        // = 240.
        assertEquals(320 * 300 / 400, picture.getHeight());
        picture.performClick();
        // Tapping the picture opens an ImgDialog that requests the high-resolution image, which is
        // what the wait checks.
        waitFor(() -> asked.contains("http://img.fun.test/high1.jpg"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImgDialog && dialog.isShowing());
        assertTrue(asked.contains("http://img.fun.test/high1.jpg"));

        assertEquals(View.VISIBLE, video.findViewById(R.id.btnPlay).getVisibility());
        // Video thumbnails scale the same way: 1280x720 gives 320*720/1280 = 180.
        assertEquals(320 * 720 / 1280, video.findViewById(R.id.imgContent).getHeight());
        video.findViewById(R.id.imgContent).performClick();
        Intent play = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://video.fun.test/v1.mp4", play.getStringExtra("dataPath"));

        word.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("狗狗看见主人回家，尾巴摇得像螺旋桨。---来自《狗狗训练助手》",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // the word row recycled for an item without a user keeps neither name nor avatar
        ImageView avatar = word.findViewById(R.id.imgUser);
        // The red drawable marks the avatar, so the assertion below can tell that binding item 3
        // cleared it rather than leaving the old image.
        avatar.setImageDrawable(new ColorDrawable(Color.RED));
        // Passes the word row as convertView for item 3, which has no user.
        adapter(list).getView(3, word, list);
        assertEquals("", ((TextView) word.findViewById(R.id.tvUser)).getText().toString());
        assertNull(avatar.getDrawable());
    }

    @Test
    public void refreshReplacesLoadMoreAppendsAndEmptyOrFailedPagesChangeNothing() throws Exception {
        servePages();
        ListView list = start();
        waitFor(() -> adapter(list).getCount() == 30);
        assertEquals("1-0", content(list, 0));
        pullDown(list);
        // Two responses so far: page 1 at start and page 1 again from the refresh, as asked.get(1)
        // shows; the count stays 30 because refresh replaces the rows.
        waitFor(() -> served.get() == 2);
        assertEquals("page 1", asked.get(1));
        assertEquals(30, adapter(list).getCount());
        assertEquals("1-0", content(list, 0));
        loadMore(list);
        // The footer switches to its loading text at once, before any answer arrives.
        assertEquals("正在加载...", footer(list).getText().toString());
        waitFor(() -> adapter(list).getCount() == 60);
        assertEquals("2-0", content(list, 30));
        StartApp.run(2000);
        assertEquals("加载更多", footer(list).getText().toString());
        loadMore(list);
        // The fourth response is page 3, whose empty items leave the 60 rows untouched.
        waitFor(() -> served.get() == 4);
        assertEquals(60, adapter(list).getCount());
        loadMore(list);
        // The fifth response comes from another load-more; it too leaves 60 rows.
        waitFor(() -> served.get() == 5);
        assertEquals(60, adapter(list).getCount());
        pullDown(list);
        waitFor(() -> served.get() == 6);
        // asked.get(5) is the sixth request: refresh goes back to page 1 and replaces the 60 rows
        // with its 30.
        assertEquals("page 1", asked.get(5));
        assertEquals(30, adapter(list).getCount());
        assertEquals("1-0", content(list, 0));
    }

    @Test
    public void bannerSlotsOnEveryTenthRowNativeSlotsBetweenBannerHiddenWhenAdsOff() throws Exception {
        servePages();
        ListView list = start();
        waitFor(() -> adapter(list).getCount() == 30);
        // Among 30 items, banner containers show at positions 0, 10 and 20 and native ones at 5,
        // 15 and 25.
        assertEquals("[0, 10, 20] [5, 15, 25]", slots(list));
        // An endTime this far ahead hides the banner slots while the native slots stay; tearDown
        // restores the value.
        CommonData.endTime = "2037-01-01-00-00-00";
        assertEquals("[] [5, 15, 25]", slots(list));
    }

    private static String slots(ListView list) {
        List<Integer> banner = new ArrayList<>(), natives = new ArrayList<>();
        for (int i = 0; i < adapter(list).getCount(); i++) {
            // Each row is built fresh with a null convertView, so no recycled visibility carries
            // over between positions.
            View row = adapter(list).getView(i, null, list);
            if (row.findViewById(R.id.adParent).getVisibility() == View.VISIBLE) {
                banner.add(i);
            }
            if (row.findViewById(R.id.adNaviParent).getVisibility() == View.VISIBLE) {
                natives.add(i);
            }
        }
        // Lists print as [a, b], giving strings like "[0, 10, 20] [5, 15, 25]".
        return banner + " " + natives;
    }
}
