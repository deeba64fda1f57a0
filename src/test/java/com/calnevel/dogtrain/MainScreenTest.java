/*
 * Robolectric tests of the main screen: the five-tab bar and the pager stay matched in order,
 * titles and icons; the settings and comment buttons open their screens; back asks before exiting;
 * and starting raises a low music volume. saveXieyi is set to true before each test, and start()
 * idles the main looper so posted setup has run.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.yyes.MyBackDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        com.yyes.utils.SPUtils.saveXieyi(app, true);
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveTabsInPagerOrderStayInStepWithPages() {
        MainActivity main = start();
        // The fourth title comes from a string resource, the others are literals.
        String[] titles = {"狗叫", "狗哨", "心情测试", app.getString(com.sybelia.dogtrain.R.string.tab_title_knowledge), "更多"};
        String[] pages = {"SoundsFragment", "WhistleFragment", "MoodFragment", "NewsFragment", "FeedBackFragment"};
        PagerAdapter adapter = main.viewPager.getAdapter();
        assertEquals(5, main.tabLayout.getChildCount());
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            ViewGroup tab = (ViewGroup) main.tabLayout.getChildAt(i);
            // In each tab, child 0 is the icon and child 1 the title.
            assertEquals(titles[i], ((TextView) tab.getChildAt(1)).getText().toString());
            assertEquals(titles[i], adapter.getPageTitle(i));
            // getItem builds a new fragment, so only its class is compared.
            assertEquals(pages[i], ((FragmentStatePagerAdapter) adapter).getItem(i).getClass().getSimpleName());
        }
        // Clicking from last to first must move the pager on every click.
        for (int i = 4; i >= 0; i--) {
            click(main.tabLayout.getChildAt(i));
            assertEquals(i, main.viewPager.getCurrentItem());
        }
        // Pages set in code must move the tab bar too: only the current tab shows its selected
        // icon.
        for (int i = 1; i < 5; i++) {
            main.viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 5; j++) {
                ImageView icon = (ImageView) ((ViewGroup) main.tabLayout.getChildAt(j)).getChildAt(0);
                CustomTabEntity tab = main.mTabEntities.get(j);
                // getCreatedFromResId gives the drawable's resource id, compared with the icons
                // stored in mTabEntities.
                assertEquals(j == i ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon(), shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void settingsAndCommentButtonsOpenTheirScreens() {
        MainActivity main = start();
        // Before setHuaweiNum is set, the comment button is hidden.
        assertEquals(View.GONE, main.main_comment.getVisibility());
        click(main.main_setting2);
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With setHuaweiNum at 2, a newly started screen shows the comment button.
        SPUtils.setHuaweiNum(app, 2);
        main = start();
        assertEquals(View.VISIBLE, main.main_comment.getVisibility());
        click(main.main_comment);
        assertEquals(MoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogAndOkFinishes() {
        MainActivity main = start();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both down and up are sent; after them the dialog is open and the activity still runs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MyBackDialog dialog = (MyBackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The dialog's OK view finishes the activity.
        click(dialog.mTvOK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void musicVolumeRaisedToHalfNeverLowered() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        start();
        // Volume 1 is raised to half the maximum with integer division, e.g. 15 gives 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        start();
        // A volume already above half is left unchanged.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
