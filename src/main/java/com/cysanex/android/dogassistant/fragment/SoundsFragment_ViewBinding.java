/*
 * Looks up the three SoundsFragment views by id in the constructor and writes them into the
 * fragment's fields, then nulls them in unbind. findRequiredViewAsType fails if a view is missing
 * or has a different type.
 */
package com.cysanex.android.dogassistant.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysanex.android.dogassistant.R;
import com.youth.banner.Banner;

public class SoundsFragment_ViewBinding implements Unbinder {
  private SoundsFragment target;

  public SoundsFragment_ViewBinding(SoundsFragment target, View source) {
    this.target = target;
    
    target.banner = Utils.findRequiredViewAsType(source, R.id.sounds_banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.sybelia.dogtrain.R.id.sounds_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mVipRecyclerView = Utils.findRequiredViewAsType(source, com.sybelia.dogtrain.R.id.vip_sounds_recycle, "field 'mVipRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoundsFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.banner = null;
    target.mRecyclerView = null;
    target.mVipRecyclerView = null;
  }
}
