package com.calnevel.dogtrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this machine, as a device would start it: the Application, then one activity
 * (-Dactivity=name, default SplashActivity2), following the activities it opens. The main looper
 * runs for -Dseconds (default 5); the texts on screen and in any dialog are printed and a
 * screenshot is written to target/screenshots/. -Dconsent=true: the agreement was accepted on an
 * earlier run. -Dads=on: a later day of use, so the ad switch is on.
 * Run: mvn -q test -Dtest=StartApp -Dactivity=MainActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The host's parts a device has: media info for MediaPlayer, and the fun list's server. */
    public static HttpServer installHostParts() throws Exception {
        // Every data source is accepted as a 200 ms clip that is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Port 0 takes any free port, and the real one is read back below for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/article/list", exchange -> {
            byte[] body;
            // funlist.json must be on the test classpath. Without it, in is null and the request
            // fails.
            try (InputStream in = StartApp.class.getResourceAsStream("/funlist.json")) {
                body = in.readAllBytes();
            }
            // The declared length must equal the bytes written, so it is taken from the body
            // itself.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Every plain-HTTP request in the JVM now goes to this server whatever host it names, so
        // the fun list's /article/list path reaches the handler above.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Stops the fun list's server and takes the JVM's HTTP proxy setting away again. */
    public static void stopHostParts(HttpServer server) {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper in 100 ms steps until done holds, for at most maxMillis of real time. */
    public static void runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        // done is checked before each step, so it costs nothing when already true. The limit is
        // real time, not looper time.
        for (long end = System.currentTimeMillis() + maxMillis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            run(100);
        }
    }

    /** Lets the main looper and the background work it waits for run for the given time. */
    public static void run(long millis) throws InterruptedException {
        // Time is taken in 100 ms steps, so 250 becomes three steps, or 300 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Looper time is simulated. This short real sleep lets background threads, such as an
            // HTTP call, move on.
            Thread.sleep(5);
        }
    }

    @Test
    public void start() throws Exception {
        HttpServer server = installHostParts();
        Application app = RuntimeEnvironment.getApplication();
        // True only when the system property consent is "true".
        if (Boolean.getBoolean("consent")) {
            com.yyes.utils.SPUtils.saveXieyi(app, true);
            // With consent saved, init2 completes here, as it would on a device where the
            // agreement was accepted earlier.
            SevenUtils.init2(app);
        }
        if ("on".equals(System.getProperty("ads"))) {
            SPUtils.setHuaweiNum(app, 2);
            SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
        }
        String name = System.getProperty("activity", "SplashActivity2");
        // A name without a dot is taken from this package.
        Intent intent = new Intent(app, Class.forName(name.contains(".") ? name : "com.calnevel.dogtrain." + name));
        long millis = Long.getLong("seconds", 5) * 1000;
        Activity activity = null;
        // At most four activities are followed, so two screens that open each other still end.
        for (int hop = 0; hop < 4 && intent != null; hop++) {
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== start " + next.getName());
            activity = Robolectric.buildActivity(next, intent).setup().get();
            run(millis);
            intent = null;
            // Every started intent is drained. The last one in this package is followed next, and
            // others, such as a market link, are only printed.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An implicit intent has no component and is printed, not followed.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = started;
                } else {
                    System.out.println("== intent " + started);
                }
            }
            print(activity);
        }
        // The screenshot is of the last activity followed.
        screenshot(activity);
        stopHostParts(server);
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is GONE or INVISIBLE hides its whole subtree, so that subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1 in each direction, because createBitmap rejects a zero size.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View d = dialog.getWindow().getDecorView();
            // Dialogs not laid out yet are skipped. The others are centred over the activity, as
            // they would show.
            if (dialog.isShowing() && d.getWidth() > 0) {
                canvas.save();
                canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
        }
        // Named by activity class, so a rerun overwrites the earlier file.
        File out = new File("target/screenshots", activity.getClass().getName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot " + out.getPath());
    }
}
