/*
 * A dialog builder that edits a single text value, built on BaseDialog.Builder. It uses the
 * dialog_standed layout, and its cancel, edit and yes views are bound before initView runs. The
 * initial text seeds the field and edits update standed. Yes hands the builder's dialog and the
 * current value to the listener, and cancel dismisses.
 */
package com.cysanex.android.dogassistant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysanex.android.dogassistant.R;

public class StandedDialog extends BaseDialog{

    public StandedDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface StandedListener{
        void setStanded(Dialog dialog, String standed);
    }


    public static class Builder extends BaseDialog.Builder{

        String standed = "";
        StandedListener listener;

        TextView cancel;

        EditText editText;

        TextView yes;


        public Builder(Context context, String standed) {
            super(context);
            this.standed = standed;
        }

        @Override
        public int getDialogResId() {
            return R.layout.dialog_standed;
        }

        @Override
        public void initView(View view) {

            // Prefills only a non-empty value and moves the cursor to its end.
            if(!"".equals(standed)){
                editText.setText(standed);
                editText.setSelection(editText.length());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing the field keeps the last non-empty value:
                    // start with "5", delete it, and yes still reports "5".
                    if(s != null && s.length() != 0){
                        standed = s.toString();
                    }
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes does not dismiss; the listener receives the dialog so it can close it.
                    // setListener must be called before yes is pressed.
                    listener.setStanded(dialog, standed);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog without calling the listener.
                    dialog.dismiss();
                }
            });

        }

        public Builder setListener(StandedListener listener) {
            this.listener = listener;
            return this;
        }

    }
}
