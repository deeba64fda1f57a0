/*
 * Robolectric tests of ContentActivity opened with a title, heading, text and image passed as
 * intent extras: the texts land in their views, the share button sends them through a chooser and
 * the back button finishes the screen. Whether the share button appears depends on preferences
 * written before the activity starts.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sybelia.dogtrain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKeyInjection.class)
public class ContentScreenJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ContentActivity open() {
        // The image id must name a real drawable.
        Intent intent = new Intent(app, ContentActivity.class)
                .putExtra("title", "狗狗认错").putExtra("textTitle", "认错的样子")
                .putExtra("content", "耳朵向后，眼神躲闪。").putExtra("imageId", R.drawable.ggxingwei_rencuo);
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @Test
    public void showsEntrySharesItAndGoesBack() throws Exception {
        // Written before open() so they are in place when the activity is built.
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        SPUtils.setHuaweiNum(app, 2);
        // Seconds since the epoch, stored as a string.
        SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
        ContentActivity activity = open();
        assertEquals("狗狗认错", activity.title.getText().toString());
        assertEquals("认错的样子", activity.textTitle.getText().toString());
        assertEquals("耳朵向后，眼神躲闪。", activity.content.getText().toString());

        View share = activity.findViewById(R.id.content_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Runs work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("耳朵向后，眼神躲闪。", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("狗狗认错", send.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.content_back).performClick();
        // Waits, bounded by 10000, until the back tap has finished the activity.
        StartApp.runUntil(activity::isFinishing, 10000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsOffHidesShare() {
        // With none of the preferences saved, isload reports "2", and in that state the share
        // button is gone.
        assertEquals("2", SevenUtils.isload(app));
        assertEquals(View.GONE, open().findViewById(R.id.content_share).getVisibility());
    }
}
