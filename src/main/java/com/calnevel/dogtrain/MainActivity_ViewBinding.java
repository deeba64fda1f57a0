/*
 * Connects MainActivity's view fields and click handlers to its layout. The constructor looks up
 * each view by id under a source view, which is the window's decor view by default, casts it, and
 * stores it into the target's field. It also attaches debounced click listeners that call
 * clickSetting and clickComment. unbind nulls those fields, detaches the listeners and drops the
 * target, and it may run only once.
 */
package com.calnevel.dogtrain;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysanex.android.dogassistant.view.MyViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.sybelia.dogtrain.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewMainSetting2;

  private View viewMainComment;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with this description in the
    // message, so a missing button fails here at bind time.
    view = Utils.findRequiredView(source, R.id.main_setting2, "field 'main_setting2' and method 'clickSetting'");
    target.main_setting2 = Utils.castView(view, R.id.main_setting2, "field 'main_setting2'", ImageView.class);
    viewMainSetting2 = view;
    // The debouncing listener drops rapid repeat taps, so clickSetting does not start
    // SettingActivity twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_comment, "field 'main_comment' and method 'clickComment'");
    target.main_comment = Utils.castView(view, R.id.main_comment, "field 'main_comment'", ImageView.class);
    viewMainComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickComment();
      }
    });
    // Views with no click handler are looked up and cast in one step and assigned directly.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", MyViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws, so this object cannot clear its
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_setting2 = null;
    target.main_comment = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.viewPager = null;
    target.adView = null;

    // The listeners hold a reference to target, so clearing them here releases the activity.
    viewMainSetting2.setOnClickListener(null);
    viewMainSetting2 = null;
    viewMainComment.setOnClickListener(null);
    viewMainComment = null;
  }
}
