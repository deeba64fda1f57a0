/*
 * Connects BehaviourAdapter.MyViewHolder fields to views: the constructor finds the content text,
 * the image and the title in the row view and assigns them to the holder, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so the row layout must contain all three ids.
 */
package com.cysanex.android.dogassistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysanex.android.dogassistant.R;

public class BehaviourAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BehaviourAdapter.MyViewHolder target;

  public BehaviourAdapter$MyViewHolder_ViewBinding(BehaviourAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.behaviour_content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.behaviour_imageView, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.behaviour_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BehaviourAdapter.MyViewHolder target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.img = null;
    target.title = null;
  }
}
