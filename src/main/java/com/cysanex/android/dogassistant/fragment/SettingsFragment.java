/*
 * Builds the settings screen, where four rows open a video page, a rating prompt, an email
 * feedback draft and an in-app questionnaire, and every tap is routed through the one onClick
 * switch. The rating row does not rate directly: it opens a popup that is built on first use, and
 * the popup's two buttons reuse the same click handler to start rating or feedback and then close
 * it. While the popup is up the host window is dimmed, and its dismiss listener undims it.
 * onResume hides a red marker once the questionnaire helper reports the current version's
 * questionnaire.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanex.android.dogassistant.activity.PlayVideoWebViewActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.lafonapps.common.rate.AppRater;
import com.sybelia.dogtrain.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Address handed to WenJuanActivity.present when the questionnaire row is tapped.
     */
    private static final String mUrl = "https://www.wenjuan.in/s/6v6J7z/";
    private LinearLayout tv_live;
    private LinearLayout tv_rate;
    private LinearLayout tv_feedback;
    private LinearLayout tv_wenjuan;
    private TextView tv_redPoint;
    /**
     * These popup fields stay null until showComment first runs; after that the same popup and
     * views are reused each time it is shown.
     */
    private PopupWindow commentPop;
    private View commentView;
    private TextView pop_tv_comment;
    private TextView pop_tv_fuc;

    /**
     * Must run after the layout is inflated; the fragment itself listens to all four rows, so
     * every tap lands in onClick.
     */
    private void initViews(View itemView) {

        tv_live = itemView.findViewById(R.id.tv_live);
        tv_rate = itemView.findViewById(R.id.tv_rate);
        tv_feedback = itemView.findViewById(R.id.tv_feedback);
        tv_wenjuan = itemView.findViewById(R.id.tv_wenjuan);
        tv_redPoint = itemView.findViewById(R.id.tv_redPoint);

        tv_live.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_rate.setOnClickListener(this);
        tv_wenjuan.setOnClickListener(this);

    }

    private void liveOnClick() {
        PlayVideoWebViewActivity.start(getActivity());
    }

    private void showComment() {
        // Builds the popup only once; later calls go straight to dimming the window and showing
        // it.
        if (commentPop == null) {
            commentView = LayoutInflater.from(getActivity()).inflate(com.cysanex.android.dogassistant.R.layout.pop_comment, null);
            // The final true makes the popup focusable, so it takes touch and key input while
            // shown.
            commentPop = new PopupWindow(commentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    true);
            pop_tv_comment = commentView.findViewById(R.id.pop_tv_comment);
            pop_tv_fuc = commentView.findViewById(R.id.pop_tv_fuc);
            pop_tv_comment.setOnClickListener(this);
            pop_tv_fuc.setOnClickListener(this);
            // Undoes the 0.7 dimming set below whenever the popup closes, including through the
            // dismiss calls in onClick.
            commentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 设置背景颜色变化
                    Window window = getActivity().getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 1.0f;
                    window.setAttributes(params);
                }
            });
            commentPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity window to 70% opacity behind the popup; the dismiss listener
        // sets it back to 1.0.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        // tv_rate only supplies the window to attach to; Gravity.CENTER with zero offsets centres
        // the popup in that window.
        commentPop.showAtLocation(tv_rate, Gravity.CENTER, 0, 0);
    }

    private void wenjuanOnClick() {
        WenJuanActivity.present(getActivity(), mUrl);
    }

    /**
     * Hands rating to the shared AppRater instance; in this class it is reached only from the
     * popup's comment button.
     */
    public void rateOnClick() {
        AppRater.defaultAppRater.goRating(getActivity());
    }

    public void feedbackOnClick() {
        // Sends a plain-text ACTION_SEND with the feedback address in EXTRA_EMAIL and an empty
        // body, so the app the user picks opens a blank draft.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        emailIntent.setType("text/plain");
        startActivity(emailIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
                liveOnClick();
                break;
            case R.id.tv_rate:
                showComment();
                break;
            case R.id.tv_feedback:
                feedbackOnClick();
                break;
            case R.id.tv_wenjuan:
                wenjuanOnClick();
                break;
            // The two popup cases can only fire after showComment has built commentPop, so it is
            // non-null here; dismissing after starting the activity also runs the undim listener.
            case R.id.pop_tv_comment:
                rateOnClick();
                commentPop.dismiss();
                break;
            case R.id.pop_tv_fuc:
                feedbackOnClick();
                commentPop.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View itemView = inflater.inflate(com.cysanex.android.dogassistant.R.layout.fragment_settings, container, false);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hides the marker; nothing here shows it again, so its other state is whatever the
        // layout sets.
        if (WenJuanActivity.isCurrentVersionQuestionnaire(getActivity())) {
            tv_redPoint.setVisibility(View.INVISIBLE);
        }
    }
}
