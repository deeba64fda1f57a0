/*
 * Robolectric tests of WhistleActivity, a two-column grid of six whistles. Tapping a whistle plays
 * it, and its edit button opens a rename dialog. start() launches the activity through its static
 * startActivity from a plain Activity and checks the categoryId extra. It then builds
 * WhistleActivity from that same intent. A saved name is stored in the "share_data" prefs under
 * the bean's describe value, and the application's onCreate restores it. Play checks reuse the
 * static pool shadow from SoundsFragmentJobTest.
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
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnevel.dogtrain.MyApplication;
import com.calnevel.dogtrain.WhistleActivity;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.SoundBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhistleFragmentJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The pool is static and shared with the sounds tests, so its record of plays is cleared
        // here.
        SoundsFragmentJobTest.pool().clearPlayed();
    }

    private Activity start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "x" is only checked to pass through unchanged as the categoryId extra.
        WhistleActivity.startActivity(caller, "x");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals("x", intent.getStringExtra("categoryId"));
        Activity activity = Robolectric.buildActivity(WhistleActivity.class, intent).setup().get();
        // Idling lets the grid bind its rows before tests look up view holders.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns a view from the row at a laid-out position; a row that is not laid out gives a
     * NullPointerException.
     */
    private static View item(Activity activity, int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.whistle_recycle);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title(Activity activity, int position) {
        return ((TextView) item(activity, position, R.id.whistle_title)).getText().toString();
    }

    @Test
    public void startActivityOpensTwoColumnGridWithBack() {
        Activity activity = start();
        RecyclerView list = activity.findViewById(R.id.whistle_recycle);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.dog3), title(activity, 3));
        click(activity.findViewById(R.id.setting_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapPlaysThatWhistle() throws Exception {
        Activity activity = start();
        // Image and title both trigger playback: position 3 plays gs_dengdai and position 4 plays
        // gs_zhanli.
        click(item(activity, 3, R.id.whistle_image));
        click(item(activity, 4, R.id.whistle_title));
        assertTrue(SoundsFragmentJobTest.pool().wasResourcePlayed(R.raw.gs_dengdai));
        assertTrue(SoundsFragmentJobTest.pool().wasResourcePlayed(R.raw.gs_zhanli));
    }

    @Test
    public void renameShowsSavesAndComesBackAtNextStart() {
        Activity activity = start();
        click(item(activity, 1, R.id.whistle_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.standed_edit);
        // The dialog opens with the row's current name already filled in.
        assertEquals(app.getString(R.string.dog1), edit.getText().toString());
        edit.setText("来吧");
        click(dialog.findViewById(R.id.standed_yes));
        assertFalse(dialog.isShowing());
        assertEquals("来吧", title(activity, 1));
        // The pref key is the bean's describe value and the stored value is the new name.
        SoundBean bean = MyApplication.poolUtils.getWhistleList().get(1);
        assertEquals("来吧", app.getSharedPreferences("share_data", 0).getString(bean.getDescribe(), null));
        // The next start begins from the built-in names and restores the saved one.
        bean.setName(bean.getDescribe());
        app.onCreate();
        assertEquals("来吧", bean.getName());
    }

    @Test
    public void cancelClosesAndKeepsTheName() {
        // Cancel must close the dialog and leave the title unchanged, even though the edit text
        // was changed.
        Activity activity = start();
        click(item(activity, 0, R.id.whistle_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.standed_edit)).setText("别");
        click(dialog.findViewById(R.id.standed_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.dog0), title(activity, 0));
    }
}
