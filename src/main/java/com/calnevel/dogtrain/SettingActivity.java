/*
 * Runs the settings screen. SettingActivity_ViewBinding fills the view fields and routes row taps
 * to back, comment, feedback, live, vip and wenJuan. This class itself handles taps on the
 * feedback view and on the two entries of a rating popup. The popup is built on first use and dims
 * the window while shown, and the feedback dialog is created once in initView and reused. onResume
 * hides the two red-dot badges when their stored flags are set.
 */
package com.calnevel.dogtrain;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanex.android.dogassistant.activity.PlayVideoWebViewActivity;
import com.cysanex.android.dogassistant.base.MyActivity;
import com.cysanex.android.dogassistant.view.Feedback_view;
import com.cysanex.android.dogassistant.view.dialog.SelfFeedbackDialog;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.lafonapps.common.rate.AppRater;
import com.sybelia.dogtrain.R;

public class SettingActivity extends MyActivity implements MyApplication.IActivity, View.OnClickListener {

    Feedback_view feedback_view;
    LinearLayout tv_rate;
    TextView tv_redPoint;
    TextView tv_redPoint_2;
    //广告
    LinearLayout adView;
    //弹层
    private PopupWindow commentPop;
    private View commentView;
    private TextView pop_tv_comment, pop_tv_fuc;
    //反馈
    private SelfFeedbackDialog selfFeedbackDialog;

    @Override
    protected boolean shouldShowNativeView() {
        return true;
    }

    @Override
    protected ViewGroup getNativeViewContainer() {
        return null;
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        return null;
    }

    @Override
    public int bindView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    /**
     * Dereferences feedback_view and adView, so the view binding must have run before this is
     * called, or these fields are still null.
     */
    @Override
    public void initView() {
        selfFeedbackDialog = new SelfFeedbackDialog(this);
        feedback_view.setOnClickListener(this);
        SevenUtils.showPic(this, adView);
    }

    //返回
    void back() {
        finish();
    }

    void comment() {
        showComment();
    }

    //反馈
    void feedback() {
        feedbackOnClick();
    }

    //直播
    void live() {
        liveOnClick();
    }

    //会员管理
    void vip() {
        vipOnClick();
    }

    //问卷调查
    void wenJuan() {
        // Clears the stored flag first, so it is false by the time SevenUtils.showXieyi is called.
        com.yyes.utils.SPUtils.saveXieyi(this, false);
        SevenUtils.showXieyi(this);
    }

    //反馈
    public void feedbackOnClick() {
        MainActivity.jianyi(this);
    }

    //直播
    private void liveOnClick() {
        PlayVideoWebViewActivity.start(this);
    }

    //评论开启PopUpWindow
    private void showComment() {
        // Builds the popup only on the first call and keeps it in commentPop. Later calls reuse
        // the same view and listeners.
        if (commentPop == null) {
            commentView = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
            commentPop = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop_tv_comment = commentView.findViewById(R.id.pop_tv_comment);
            pop_tv_fuc = commentView.findViewById(R.id.pop_tv_fuc);
            // 这里可以监听每个孩子的点击情况
            pop_tv_comment.setOnClickListener(this);
            pop_tv_fuc.setOnClickListener(this);
            // Restores full window opacity whenever the popup closes, whether through one of its
            // entries or otherwise. This undoes the 0.7 alpha set just before showing.
            commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
            commentPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //弹层显示时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // tv_rate only supplies the window to show in. With Gravity.CENTER and zero offsets, the
        // popup is centered in that window.
        commentPop.showAtLocation(tv_rate, Gravity.CENTER, 0,
                0);
    }

    //会员管理
    private void vipOnClick() {
        Intent intent = new Intent(this, ThisVipActivity.class);
        startActivity(intent);
    }

    //问卷调查
    private void wenjuanOnClick() {
    }

    @Override
    public void onClick(View v) {
        // The two popup ids get this listener only after showComment has created commentPop, so
        // commentPop is non-null in those cases.
        switch (v.getId()) {
            //评论弹层
            case R.id.pop_tv_comment:
                rateOnClick();
                commentPop.dismiss();
                break;
            case R.id.pop_tv_fuc:
                feedbackOnClick();
                commentPop.dismiss();
                break;
            //反馈弹层
            case R.id.setting_feedback:
                // Each tap replaces the previous listener and shows the same dialog instance
                // again. Every branch dismisses it.
                selfFeedbackDialog.setOnFeedbackClickListener(new SelfFeedbackDialog.onFeedbackClickListener() {
                    @Override
                    public void onYesClick() {
                        selfFeedbackDialog.dismiss();
                        MainActivity.jianyi(SettingActivity.this);

                    }

                    // Opens the store page for this app's own package with an empty market
                    // package, so no target app is set and any handler of the market URI may open.
                    @Override
                    public void onNoClick() {
                        //去评论
                        launchAppDetail(getPackageName(), "");
                        selfFeedbackDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        selfFeedbackDialog.dismiss();
                    }
                });
                selfFeedbackDialog.show();
                break;
        }
    }

    //打开应用市场详情页
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //去评论
    public void rateOnClick() {
        AppRater.defaultAppRater.goRating(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badges are only ever hidden here, never made visible again, so once a flag is set
        // the dot stays invisible for this activity instance.
        SharedPreferences sp = getSharedPreferences("enter", Activity.MODE_PRIVATE);
        boolean flag = sp.getBoolean("is_entered_vip", false);
        if (flag) {
            tv_redPoint_2.setVisibility(View.INVISIBLE);
        }
        if (WenJuanActivity.isCurrentVersionQuestionnaire(this)) {
            tv_redPoint.setVisibility(View.INVISIBLE);
        }
    }
}
