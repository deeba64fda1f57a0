/*
 * Tests StandedDialog.Builder. Its yes button passes the entered text to the listener, and an
 * empty field reports the last non-empty text instead. A theme set on the builder ends up on the
 * created dialog's context.
 */
package com.cysanex.android.dogassistant.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ContextThemeWrapper;

import com.cysanex.android.dogassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StandedDialogRuleTest {

    @Test
    public void emptyEditKeepsTheLastNonEmptyText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        StandedDialog.Builder builder = new StandedDialog.Builder(activity, "");
        builder.setListener(new StandedDialog.StandedListener() {
            @Override
            public void setStanded(Dialog dialog, String standed) {
                got.add(standed);
            }
        }).create().show();
        // Starting from "", the field is empty and the first yes reports "".
        assertEquals("", builder.editText.getText().toString());
        builder.yes.performClick();
        // Setting "ab" and then "" still makes yes report "ab", so the empty text never replaces
        // the kept value.
        builder.editText.setText("ab");
        builder.editText.setText("");
        builder.yes.performClick();
        builder.editText.setText("c");
        builder.yes.performClick();
        assertEquals(Arrays.asList("", "ab", "c"), got);
    }

    @Test
    public void createBuildsTheDialogWithTheThemeSetOnTheBuilder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseDialog.Builder builder = new StandedDialog.Builder(activity, "").setTheme(R.style.feedback_dialog_theme);
        // The created dialog's context is a ContextThemeWrapper whose theme resource id must equal
        // the one set on the builder.
        ContextThemeWrapper context = (ContextThemeWrapper) builder.create().getContext();
        assertEquals(R.style.feedback_dialog_theme, context.getThemeResId());
    }
}
