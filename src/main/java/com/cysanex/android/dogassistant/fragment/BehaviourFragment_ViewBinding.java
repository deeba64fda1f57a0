/*
 * Connects BehaviourFragment's RecyclerView field to the behaviour_recycle view of the inflated
 * layout, and clears it on unbind. The quoted field name appears in the error raised when that
 * view is missing or is not a RecyclerView.
 */
package com.cysanex.android.dogassistant.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysanex.android.dogassistant.R;

public class BehaviourFragment_ViewBinding implements Unbinder {
    private BehaviourFragment target;

    public BehaviourFragment_ViewBinding(BehaviourFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.behaviour_recycle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BehaviourFragment target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
