/*
 * ButterKnife view binding for StandedDialog.Builder. The constructor finds the cancel, edit and
 * yes views in the inflated source and stores them in the builder's package-private fields, and
 * unbind clears them.
 */
package com.cysanex.android.dogassistant.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class StandedDialog$Builder_ViewBinding implements Unbinder{
  private StandedDialog.Builder target;

  public StandedDialog$Builder_ViewBinding(StandedDialog.Builder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, makes binding fail. The quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.standed_cancel, "field 'cancel'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.standed_edit, "field 'editText'", EditText.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.standed_yes, "field 'yes'", TextView.class);
  }

  @Override
  public void unbind() {
    StandedDialog.Builder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.editText = null;
    target.yes = null;
  }
}
