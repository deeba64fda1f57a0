/*
 * Connects WhistleAdapter.MyViewHolder fields to views: it finds the edit icon, the whistle image
 * and the title in the row and assigns them to the holder, and unbind sets them back to null. A
 * row layout without one of these ids, or with a view of another type, makes the constructor
 * throw.
 */
package com.cysanex.android.dogassistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class WhistleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WhistleAdapter.MyViewHolder target;

  public WhistleAdapter$MyViewHolder_ViewBinding(WhistleAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.whistle_edit, "field 'edit'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.whistle_image, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.whistle_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WhistleAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.img = null;
    target.title = null;
  }
}
