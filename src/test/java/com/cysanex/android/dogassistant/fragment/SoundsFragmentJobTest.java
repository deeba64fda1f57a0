/*
 * Robolectric tests of the sounds tab in MainActivity: a free bark list, a VIP bark list and a
 * banner. Playback is checked through the shadow of SoundPoolUtils' static soundPool, read by
 * reflection. The pool is cleared before each test so wasResourcePlayed only sees that test's
 * plays. start() can store ad-related prefs before the activity is built, which changes how share
 * prompts are counted. Every tap idles the main looper, and tearDown resets VIP to 0, 0.
 */
package com.cysanex.android.dogassistant.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.dogtrain.DogActivity;
import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.SPUtils;
import com.calnevel.dogtrain.StartApp;
import com.calnevel.dogtrain.ThisVipActivity;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.utils.SoundPoolUtils;
import com.pay.vip.VipUtilsNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundsFragmentJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        pool().clearPlayed();
    }

    @After
    public void tearDown() {
        VipUtilsNew.setVip(0, 0);
    }

    /**
     * When adsOn is true, stores a Huawei count of 2 and the current epoch time in seconds before
     * the activity reads its prefs; the ads-on share test depends on this.
     */
    private Activity start(boolean adsOn) throws Exception {
        com.yyes.utils.SPUtils.saveXieyi(app, true);
        if (adsOn) {
            SPUtils.setHuaweiNum(app, 2);
            SPUtils.setHuaweiTime(app, String.valueOf(System.currentTimeMillis() / 1000));
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.run(500);
        return activity;
    }

    /**
     * The field is static, so Field.get takes null as its target; the method is public and static
     * so the whistle test can share it.
     */
    public static ShadowSoundPool pool() throws Exception {
        Field field = SoundPoolUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(null));
    }

    /**
     * The view holder exists only for positions that are laid out; any other position gives null
     * and a NullPointerException.
     */
    private static void tap(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapBanner(Activity activity) {
        // The banner's first child is its pager, and the pager's first child is the page that gets
        // clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sounds_banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A share prompt is shown by two effects together: a chooser is started and the unlock toast
     * text appears.
     */
    private static void assertShareAsked(Activity activity) {
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("分享给朋友可以解锁哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barksShowAndTapPlaysEach() throws Exception {
        Activity activity = start(false);
        RecyclerView list = activity.findViewById(R.id.sounds_recycle);
        // Twelve free and ten VIP barks.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.vip_sounds_recycle)).getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(app.getString(R.string.item1), ((TextView) first.itemView.findViewById(R.id.sounds_title_text)).getText().toString());
        ImageView image = first.itemView.findViewById(R.id.sounds_image);
        // The item picture can load asynchronously, so the test waits up to 10000 ms for a
        // drawable.
        StartApp.runUntil(() -> image.getDrawable() != null, 10000);
        assertTrue(image.getDrawable() != null);
        // Both the image and the title start playback: item 0 plays gj_youhao and item 1 plays
        // gj_xiyue.
        tap(activity, R.id.sounds_recycle, 0, R.id.sounds_image);
        assertTrue(pool().wasResourcePlayed(R.raw.gj_youhao));
        tap(activity, R.id.sounds_recycle, 1, R.id.sounds_title);
        assertTrue(pool().wasResourcePlayed(R.raw.gj_xiyue));
    }

    @Test
    public void vipBarkAsksToShareThreeTimesWhenAdsOnOwnCounter() throws Exception {
        Activity activity = start(true);
        // The two banner taps first show that, with ads on, the VIP bark keeps its own counter: it
        // still asks to share three times afterward.
        tapBanner(activity);
        tapBanner(activity);
        for (int i = 0; i < 3; i++) {
            assertFalse(SPUtils.getShare(app));
            tap(activity, R.id.vip_sounds_recycle, 0, R.id.sounds_image);
            assertShareAsked(activity);
        }
        // After the third prompt the share flag is set, while the ShareIsOpen3 flag stays false.
        assertTrue(SPUtils.getShare(app));
        assertFalse(SPUtils.getShareIsOpen3(app));
        // Share saved: the VIP check now runs, and the test's user is not VIP.
        tap(activity, R.id.vip_sounds_recycle, 0, R.id.sounds_image);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pool().wasResourcePlayed(R.raw.canghai_1));
    }

    @Test
    public void vipBarkShowsVipDialogThatOpensVipPage() throws Exception {
        // Non-VIP user without ads: the VIP item goes straight to the VIP dialog.
        Activity activity = start(false);
        tap(activity, R.id.vip_sounds_recycle, 1, R.id.sounds_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该资源需VIP才可使用哟", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        // The open button starts ThisVipActivity and closes the dialog, and nothing is played.
        dialog.findViewById(R.id.btn_open_vip).performClick();
        assertEquals(ThisVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertFalse(pool().wasResourcePlayed(R.raw.goujiaosheng_2));
    }

    @Test
    public void vipBarkPlaysForVip() throws Exception {
        // VIP has to be set before start so the activity sees it.
        VipUtilsNew.setVip(1, 4);
        Activity activity = start(false);
        tap(activity, R.id.vip_sounds_recycle, 2, R.id.sounds_image);
        assertTrue(pool().wasResourcePlayed(R.raw.youling_3));
    }

    @Test
    public void bannerAsksToShareThreeTimesThenOpensDogs() throws Exception {
        Activity activity = start(false);
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sounds_banner)).getChildAt(0);
        ImageView image = (ImageView) pager.getChildAt(0);
        StartApp.runUntil(() -> image.getDrawable() != null, 10000);
        assertTrue(image.getDrawable() != null);
        // The banner asks to share on each of its first three taps, and the fourth tap opens
        // DogActivity.
        for (int i = 0; i < 3; i++) {
            tapBanner(activity);
            assertShareAsked(activity);
        }
        tapBanner(activity);
        assertEquals(DogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
