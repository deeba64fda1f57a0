/*
 * A feedback dialog with a large animated face and three controls that only report clicks to a
 * caller-supplied listener. onCreate sets the layout, blocks dismissal by outside touches, looks
 * up the views and starts the face animation, then attaches the click handlers. None of the
 * handlers dismisses the dialog, so closing it is left to the listener.
 */
package com.cysanex.android.dogassistant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanex.android.dogassistant.R;

public class SelfFeedbackDialog extends Dialog {
    private onFeedbackClickListener onFeedbackClickListener;
    private ImageView face_bigimg;
    private TextView okbtn, betterbtn;
    private ImageView guanbi_btn;

    public SelfFeedbackDialog(Context context) {
        super(context, R.style.feedback_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self_feedback);
        setCanceledOnTouchOutside(false);
        initView();
        // initEvent must follow initView, because it attaches handlers to the fields that initView
        // assigns.
        initEvent();
    }

    private void initEvent() {
        guanbi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set before or after the dialog
                // is shown. With none set, clicks do nothing.
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onCancelClick();
                }
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onYesClick();
                }
            }
        });
        // The better button reports onNoClick; okbtn reports onYesClick, and the close button
        // reports onCancelClick.
        betterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFeedbackClickListener != null) {
                    onFeedbackClickListener.onNoClick();
                }
            }
        });
    }


    private void initView() {
        face_bigimg = findViewById(com.sybelia.dogtrain.R.id.face_bigimg);
        guanbi_btn = findViewById(com.sybelia.dogtrain.R.id.feedback_guanbi);
        betterbtn = findViewById(com.sybelia.dogtrain.R.id.feedback_better);
        okbtn = findViewById(com.sybelia.dogtrain.R.id.feedback_ok);
        face_bigimg.setImageResource(com.sybelia.dogtrain.R.drawable.anim_facebig);
        // The cast assumes anim_facebig is a frame animation. The animation is started once per
        // onCreate.
        AnimationDrawable faceAnimationDrawable = (AnimationDrawable) face_bigimg.getDrawable();
        faceAnimationDrawable.start();
    }

    public interface onFeedbackClickListener {
        void onCancelClick();

        void onNoClick();

        void onYesClick();
    }


    public void setOnFeedbackClickListener(onFeedbackClickListener onFeedbackClickListener) {
        this.onFeedbackClickListener = onFeedbackClickListener;
    }
}
