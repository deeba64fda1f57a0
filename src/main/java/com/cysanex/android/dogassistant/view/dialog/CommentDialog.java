/*
 * A rating-prompt dialog whose showing is gated by two values kept in the "commentDialog" shared
 * preferences: a noOpenAgain flag and a startNum count. The constructor reloads both. show()
 * displays the dialog only while the flag is unset, then raises and saves the count, while
 * showOnce() bypasses both values. The Builder inflates dialog_comment, fills its texts and wires
 * four controls. Close only dismisses. "No hint again", feedback and go-comment each set the flag
 * for good before dismissing, and the last two then pass the dialog to the caller's listener.
 */
package com.cysanex.android.dogassistant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanex.android.dogassistant.R;

public class CommentDialog extends Dialog {
    /**
     * Static, so every instance shares it. The constructor overwrites it from preferences each
     * time, and the click handlers set it in both places so the running process and later launches
     * agree.
     */
    private static boolean noOpenAgain=false;
    /**
     * Counts the calls to show() that actually displayed the dialog; persisted under "startNum".
     */
    private  int startNum=0;
    private SharedPreferences sp;

    public CommentDialog(Context context,int theme) {
        super(context,theme);
        sp=context.getSharedPreferences("commentDialog",Context.MODE_PRIVATE);
        noOpenAgain=sp.getBoolean("noOpenAgain",false);
        startNum = sp.getInt("startNum",0);
    }


    @Override
    public void show() {
        // Once the flag is true, show() does nothing, not even counting.
        if (!noOpenAgain) {
            if (startNum>=3||startNum<=5) {
                super.show();
                startNum++;
                SharedPreferences.Editor editor=sp.edit();
                editor.putInt("startNum",startNum);
                // commit() writes synchronously, so the new count is stored before show() returns.
                editor.commit();
            }
        }
    }

    /**
     * Skips the flag and the counter entirely; neither is read nor changed.
     */
    public void showOnce(){
        super.show();
    }
    public static class Builder {
        private Context context;
        private String feedback;
        private String goComment;
        private String hint;
        private String noHintAgain;
        private View contentView;
        private DialogInterface.OnClickListener feedbackButtonClickListener;
        private DialogInterface.OnClickListener goCommentButtonClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public CommentDialog create() {
            LayoutInflater inflater=(LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Final so the click handlers below can capture it. They also reach its private sp
            // field, which the nested class may access.
            final CommentDialog commentDialog=new CommentDialog(context,R.style.dialog_theme);
            View layout= inflater.inflate(R.layout.dialog_comment,null);
            commentDialog.addContentView(layout,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.tv_comment_hint)).setText(hint);

            TextView noHintAgainView= layout.findViewById(R.id.tv_comment_no_hint);
            noHintAgainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sets the static flag and the stored one, then dismisses; no caller listener
                    // is told.
                    noOpenAgain=true;
                    SharedPreferences.Editor editor=commentDialog.sp.edit();
                    editor.putBoolean("noOpenAgain",true);
                    editor.commit();
                    commentDialog.dismiss();
                }
            });
            noHintAgainView.setText(noHintAgain);

            ImageView closeImg= layout.findViewById(R.id.iv_comment_close);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.dismiss();
                }
            });
            TextView feedbackView= layout.findViewById(R.id.tv_comment_feedback);
            feedbackView.setText(feedback);
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the static flag as well as the stored one, like the "no hint again" button.
                    noOpenAgain=true;
                    SharedPreferences.Editor editor=commentDialog.sp.edit();
                    editor.putBoolean("noOpenAgain",true);
                    editor.commit();
                    commentDialog.dismiss();
                    // Called after dismiss, with BUTTON_NEGATIVE as the which value.
                    // setFeedbackButton must have supplied a listener before this button is
                    // pressed.
                    feedbackButtonClickListener.onClick(commentDialog,DialogInterface.BUTTON_NEGATIVE);
                }
            });
            TextView goCommentView= layout.findViewById(R.id.tv_comment_grade);
            goCommentView.setText(goComment);
            goCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noOpenAgain=true;
                    SharedPreferences.Editor editor=commentDialog.sp.edit();
                    editor.putBoolean("noOpenAgain",true);
                    editor.commit();
                    commentDialog.dismiss();
                    // Same pattern as the feedback button, but reports BUTTON_POSITIVE to the
                    // go-comment listener.
                    goCommentButtonClickListener.onClick(commentDialog,DialogInterface.BUTTON_POSITIVE);
                }
            });
            commentDialog.setContentView(layout);
            return commentDialog;
        }


        public Builder setContentView(View v){
            contentView=v;
            return this;
        }

        public Builder setFeedback(int feedback) {
            // Resource overloads cast the CharSequence from getText to String, so they expect
            // plain, unstyled strings.
            this.feedback = (String) context.getText(feedback);
            return this;
        }
        public Builder setFeedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        /**
         * Button setters set the label and the listener together; the plain text setters change
         * only the label.
         */
        public Builder setFeedbackButton(int feedback,OnClickListener listener) {
            this.feedback = (String) context.getText(feedback);
            this.feedbackButtonClickListener = listener;
            return this;
        }
        public Builder setFeedbackButton(String feedback,OnClickListener listener) {
            this.feedback = feedback;
            this.feedbackButtonClickListener = listener;
            return this;
        }

        public Builder setGoComment(int goComment) {
            this.goComment = (String) context.getText(goComment);
            return this;
        }
        public Builder setGoComment(String goComment) {
            this.goComment = goComment;
            return this;
        }

        public Builder setGoCommentButton(int goComment,OnClickListener listener) {
            this.goComment = (String) context.getText(goComment);
            this.goCommentButtonClickListener = listener;
            return this;
        }
        public Builder setGoCommentButton(String goComment,OnClickListener listener) {
            this.goComment = goComment;
            this.goCommentButtonClickListener = listener;
            return this;
        }

        public Builder setHint(int hint) {
            this.hint = (String) context.getText(hint);
            return this;
        }
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public Builder setNoHintAgain(int noHintAgain) {
            this.noHintAgain = (String) context.getText(noHintAgain);
            return this;
        }
        public Builder setNoHintAgain(String noHintAgain) {
            this.noHintAgain = noHintAgain;
            return this;
        }
    }

}
