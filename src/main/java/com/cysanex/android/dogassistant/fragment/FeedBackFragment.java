/*
 * Feedback screen with three buttons: rate the app in a store, send a suggestion, or share the
 * app. ButterKnife binds the views before initView, which hands the ad frame to SevenUtils.
 * initEvent then registers this fragment as the click listener, and onClick dispatches on the view
 * id.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnevel.dogtrain.MainActivity;
import com.calnevel.dogtrain.SevenUtils;
import com.sybelia.dogtrain.R;

public class FeedBackFragment extends BaseFragment implements View.OnClickListener {
    TextView nobtn;
    TextView yesbtn;
    TextView feedback_share;
    FrameLayout adFrame;

    @Override
    protected int setLayoutResourceID() {
        return com.cysanex.android.dogassistant.R.layout.fragment_feedback;
    }

    @Override
    protected void initView() {
        SevenUtils.showPicOrWorld(getActivity(), adFrame);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        yesbtn.setOnClickListener(this);
        nobtn.setOnClickListener(this);
        feedback_share.setOnClickListener(this);
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void InVisibleEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.feedback_yes:
                launchAppDetail(getContext().getPackageName(), "");

                break;
            case R.id.feedback_no:
                MainActivity.jianyi(getActivity());
                break;
            case R.id.feedback_share:
                MainActivity.share(getActivity());
                break;
        }
    }
}
