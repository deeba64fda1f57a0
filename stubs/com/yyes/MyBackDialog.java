package com.yyes;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad helper library's exit / unlock dialog: a title, an ad area that stays empty,
 * cancel and OK, and a close button shown on demand. Cancel and close dismiss it.
 */
public class MyBackDialog extends Dialog {
    public TextView mTvTitle;
    public TextView mTvOK;
    public TextView mTvCancel;
    public View mBtnClose;
    private final LinearLayout mViewAd;

    public MyBackDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView close = addText(layout, "×");
        close.setGravity(Gravity.END);
        close.setVisibility(View.GONE);
        mBtnClose = close;
        mTvTitle = addText(layout, "确定要退出吗？");
        mTvTitle.setTextSize(18);
        mViewAd = new LinearLayout(context);
        mViewAd.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mViewAd);
        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons);
        mTvCancel = addText(buttons, "取消");
        mTvOK = addText(buttons, "确定");
        View.OnClickListener dismiss = v -> dismiss();
        mBtnClose.setOnClickListener(dismiss);
        mTvCancel.setOnClickListener(dismiss);
        setContentView(layout);
    }

    public LinearLayout getViewAd() {
        return mViewAd;
    }

    /** Adds a centred text; in the button row the two share the width equally. */
    private TextView addText(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}
