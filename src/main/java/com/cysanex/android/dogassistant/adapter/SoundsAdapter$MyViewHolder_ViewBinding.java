/*
 * Connects SoundsAdapter.MyViewHolder fields to views: it finds the sound image, the title
 * container (typed as a ViewGroup) and the title text inside it, and unbind clears all three.
 * findRequiredViewAsType throws if any id is missing or the view cannot be cast to the stated
 * type.
 */
package com.cysanex.android.dogassistant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class SoundsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SoundsAdapter.MyViewHolder target;

  public SoundsAdapter$MyViewHolder_ViewBinding(SoundsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.sounds_image, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.sounds_title, "field 'title'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.sounds_title_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundsAdapter.MyViewHolder target = this.target;
    // Makes unbind usable only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.titleText = null;
  }
}
