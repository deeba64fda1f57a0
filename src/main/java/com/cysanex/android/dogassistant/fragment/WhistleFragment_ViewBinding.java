/*
 * Looks up the whistle grid by id and stores it in WhistleFragment's field, then nulls it again in
 * unbind.
 */
package com.cysanex.android.dogassistant.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class WhistleFragment_ViewBinding implements Unbinder {
  private WhistleFragment target;

  public WhistleFragment_ViewBinding(WhistleFragment target, View source) {
    this.target = target;
    
    // findRequiredViewAsType fails if the view is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.whistle_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WhistleFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRecyclerView = null;
  }
}
