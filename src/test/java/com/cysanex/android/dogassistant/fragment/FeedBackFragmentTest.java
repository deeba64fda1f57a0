/*
 * Opens the fifth tab of MainActivity with StartApp's host parts installed, taps the feedback
 * buttons and reads what each tap starts from the application's shadow. The server returned by
 * installHostParts is kept so tearDown can stop it after every test. The last check makes
 * unresolved starts fail to show that the rate tap handles a missing market app.
 */
package com.cysanex.android.dogassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.StartApp;
import com.sun.net.httpserver.HttpServer;
import com.sybelia.dogtrain.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {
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
    public void rateSuggestionAndShareOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(4).performClick();
        // StartApp.run(500) is called before any feedback view is looked up, giving the tab switch
        // time to finish.
        StartApp.run(500);
        // Both the yes and the no buttons open this market page for the app's own package.
        String market = "market://details?id=" + app.getPackageName();

        main.findViewById(R.id.feedback_yes).performClick();
        assertEquals(market, shadowOf(app).getNextStartedActivity().getDataString());
        main.findViewById(R.id.feedback_no).performClick();
        assertEquals(market, shadowOf(app).getNextStartedActivity().getDataString());
        main.findViewById(R.id.feedback_share).performClick();
        // Share goes through a chooser whose wrapped intent carries the share_content string as
        // its text.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.share_content),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // No market app: the rate tap is caught and opens nothing.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.feedback_yes).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
