/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id, assigns the
 * activity's fields, and sets click listeners that call the activity's handler methods; unbind
 * later clears those fields and listeners. Views with listeners are also held here so unbind can
 * detach them.
 */
package com.calnevel.dogtrain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysanex.android.dogassistant.view.Feedback_view;
import com.sybelia.dogtrain.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvRateView;

  private View settingBackView;

  private View tvFeedbackView;

  private View tvLiveView;

  private View tvVipView;

  private View tvWenjuanView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source. A layout change that drops
    // one of these ids therefore fails at bind time.
    target.feedback_view = Utils.findRequiredViewAsType(source, R.id.setting_feedback, "field 'feedback_view'", Feedback_view.class);
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'tv_rate' and method 'comment'");
    target.tv_rate = Utils.castView(view, R.id.tv_rate, "field 'tv_rate'", LinearLayout.class);
    tvRateView = view;
    // DebouncingOnClickListener ignores a tap that follows another bound tap too closely, so a
    // quick double tap runs comment() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.tv_redPoint = Utils.findRequiredViewAsType(source, R.id.tv_redPoint, "field 'tv_redPoint'", TextView.class);
    target.tv_redPoint_2 = Utils.findRequiredViewAsType(source, R.id.tv_redPoint_2, "field 'tv_redPoint_2'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    // setting_back has no field in the activity; only its listener is bound. The view is kept here
    // solely so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.setting_back, "method 'back'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'live'");
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'vip'");
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenjuan, "method 'wenJuan'");
    tvWenjuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wenJuan();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_view = null;
    target.tv_rate = null;
    target.tv_redPoint = null;
    target.tv_redPoint_2 = null;
    target.adView = null;

    // feedback_view's listener is set by SettingActivity itself in initView, not here, so it is
    // not cleared in this list.
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvWenjuanView.setOnClickListener(null);
    tvWenjuanView = null;
  }
}
