/*
 * Fills FeedBackFragment's three button fields and its ad frame from the inflated layout, and
 * nulls them all on unbind. Each lookup fails with an error naming the field if its view is absent
 * or of another type. The ad frame id comes from a different R class than the buttons.
 */
package com.cysanex.android.dogassistant.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
        this.target = target;

        target.nobtn = Utils.findRequiredViewAsType(source, R.id.feedback_no, "field 'nobtn'", TextView.class);
        target.yesbtn = Utils.findRequiredViewAsType(source, R.id.feedback_yes, "field 'yesbtn'", TextView.class);
        target.feedback_share = Utils.findRequiredViewAsType(source, R.id.feedback_share, "field 'feedback_share'", TextView.class);
        target.adFrame = Utils.findRequiredViewAsType(source, com.cysanex.android.dogassistant.R.id.feedback_ad_frame, "field 'adFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nobtn = null;
        target.yesbtn = null;
        target.feedback_share = null;
        target.adFrame = null;
    }
}
