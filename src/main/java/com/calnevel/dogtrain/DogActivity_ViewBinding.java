/*
 * Binds DogActivity's grid and banner container, and wires the back icon to back(), which finishes
 * the activity; unbind clears them and throws if called twice.
 */
package com.calnevel.dogtrain;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelia.R;

public class DogActivity_ViewBinding implements Unbinder {
  private DogActivity target;

  private View settingBackView;

  public DogActivity_ViewBinding(DogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DogActivity_ViewBinding(final DogActivity target, View source) {
    this.target = target;

    // The grid id is resolved through the imported com.sybelia.R, while the banner and back ids
    // come from com.sybelia.dogtrain.R.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.adView = Utils.findRequiredViewAsType(source, com.sybelia.dogtrain.R.id.adView, "field 'adView'", LinearLayout.class);
    View view;
    // This lookup is required, so a layout without this id throws at bind time and names method
    // 'back'.
    view = Utils.findRequiredView(source, com.sybelia.dogtrain.R.id.setting_back, "method 'back'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.adView = null;

    settingBackView.setOnClickListener(null);
    settingBackView = null;
  }
}
