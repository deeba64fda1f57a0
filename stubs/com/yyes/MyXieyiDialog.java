package com.yyes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad helper library's user-agreement dialog: the agreement text with agree /
 * disagree buttons. Disagree and close dismiss it.
 */
public class MyXieyiDialog extends MyBackDialog {

    public MyXieyiDialog(Context context) {
        super(context);
        mTvTitle.setText("用户协议和隐私政策");
        TextView message = new TextView(context);
        message.setText("请您阅读并同意《用户协议》和《隐私政策》，我们将按照协议保护您的个人信息。");
        message.setPadding(30, 0, 30, 30);
        ViewGroup parent = (ViewGroup) mTvTitle.getParent();
        parent.addView(message, parent.indexOfChild(mTvTitle) + 1);
        mTvOK.setText("同意");
        mTvCancel.setText("不同意");
    }
}
