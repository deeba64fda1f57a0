/*
 * Tests of CommentDialog under Robolectric: whether show() really shows depends on a saved
 * "noOpenAgain" flag, each counted show raises "startNum", and the feedback, grade and no-hint
 * views close the dialog and set that flag. Both tests read the "commentDialog" preferences
 * directly to check what was saved.
 */
package com.calnevel.dogtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.view.dialog.CommentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity.showCommentDialog and CommentDialog's "no hint again" flag and show count. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /**
     * One slot, so the lambdas, which may capture only effectively final variables, can record the
     * button code passed to them.
     */
    private final int[] pressed = {0};

    /**
     * Placeholder texts, with both listeners writing into pressed.
     */
    private CommentDialog create(Context context) {
        return new CommentDialog.Builder(context).setHint("h").setNoHintAgain("n")
                .setFeedbackButton("f", (dialog, which) -> pressed[0] = which)
                .setGoCommentButton("g", (dialog, which) -> pressed[0] = which).create();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("commentDialog", Context.MODE_PRIVATE);
    }

    private static String text(CommentDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showCommentDialogShowsTheHintAndNoHintAgainStopsLaterShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Through MainActivity the texts come from string resources, not from builder calls like
        // those in create.
        activity.showCommentDialog();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.comment_hint), text(dialog, R.id.tv_comment_hint));
        assertEquals(activity.getString(R.string.comment_no_hint), text(dialog, R.id.tv_comment_no_hint));
        assertEquals(activity.getString(R.string.comment_feedback), text(dialog, R.id.tv_comment_feedback));
        assertEquals(activity.getString(R.string.comment_grade), text(dialog, R.id.tv_comment_grade));
        dialog.findViewById(R.id.tv_comment_no_hint).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs(activity).getBoolean("noOpenAgain", false));

        // With the flag saved, show() leaves this dialog hidden, while showOnce() shows it anyway.
        CommentDialog later = create(activity);
        later.show();
        assertFalse(later.isShowing());
        later.showOnce();
        assertTrue(later.isShowing());
    }

    @Test
    public void showCountsFeedbackAndGradeSaveNoOpenAgainDismissAndCallTheirListeners() {
        // A plain Activity, so only dialogs the test builds itself are involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentDialog dialog = create(activity);
        dialog.show();
        dialog.dismiss();
        dialog.show();
        // Both shows are counted; the dismiss between them does not stop the second.
        assertEquals(2, prefs(activity).getInt("startNum", 0));
        dialog.findViewById(R.id.tv_comment_feedback).performClick();
        assertFalse(dialog.isShowing());
        // Feedback reports BUTTON_NEGATIVE to its listener.
        assertEquals(DialogInterface.BUTTON_NEGATIVE, pressed[0]);
        assertTrue(prefs(activity).getBoolean("noOpenAgain", false));
        create(activity).show();
        // A show blocked by the flag is not counted.
        assertEquals(2, prefs(activity).getInt("startNum", 0));

        // commit writes at once, so the next show sees the cleared flag.
        prefs(activity).edit().putBoolean("noOpenAgain", false).commit();
        dialog = create(activity);
        dialog.show();
        assertEquals(3, prefs(activity).getInt("startNum", 0));
        dialog.findViewById(R.id.tv_comment_grade).performClick();
        assertFalse(dialog.isShowing());
        // Grade reports BUTTON_POSITIVE.
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        assertTrue(prefs(activity).getBoolean("noOpenAgain", false));
    }
}
