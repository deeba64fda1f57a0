/*
 * Connects KnowledgeAdapter.MyViewHolder fields to views: it finds the knowledge content, image
 * and title views in the row and assigns them to the holder, and unbind clears them. A missing
 * view or one of the wrong type makes findRequiredViewAsType throw while the holder is being
 * built.
 */
package com.cysanex.android.dogassistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class KnowledgeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KnowledgeAdapter.MyViewHolder target;

  public KnowledgeAdapter$MyViewHolder_ViewBinding(KnowledgeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.knowledge_content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.knowledge_imageView, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.knowledge_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeAdapter.MyViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.img = null;
    target.title = null;
  }
}
