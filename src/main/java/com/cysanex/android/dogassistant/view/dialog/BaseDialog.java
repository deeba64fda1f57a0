/*
 * A base dialog plus an abstract builder that subclasses extend to supply a layout and wire its
 * views. create() inflates the subclass layout, binds the builder's annotated fields with
 * ButterKnife, stores the new dialog in the dialog field, and only then calls initView. Subclass
 * code in initView can therefore use both the bound views and the dialog. The setters fill
 * protected fields and return the builder for chaining. The dialog gets the theme field, which
 * stays R.style.dialog_theme unless setTheme is called before create.
 */
package com.cysanex.android.dogassistant.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cysanex.android.dogassistant.R;

import java.util.HashMap;
import java.util.Map;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    static public abstract class Builder{
        protected CharSequence title = null;
        protected Context context;
        protected CharSequence negativeText;
        protected CharSequence positionText;
        protected DialogInterface.OnClickListener negativeListener;
        protected DialogInterface.OnClickListener positiveListener;
        protected boolean cancelable = false;
        protected DialogInterface.OnCancelListener cancelListener;
        /**
         * Layout params prepared for a center view: full width, with height wrapping its content.
         */
        protected ViewGroup.LayoutParams centerLP;
        protected Map<String, View> viewMap;
        protected View centerView;
        protected BaseDialog dialog;
        protected int theme = R.style.dialog_theme;


        public Builder(Context context) {
            this.context = context;
            centerLP = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            viewMap = new HashMap<>();
        }

        /**
         * Layout resource inflated by create(). It must hold every view the subclass binds, or the
         * binding step fails.
         */
        public abstract int getDialogResId();

        /**
         * Called once per create(), after binding and after dialog is assigned. The view passed in
         * is the inflated root.
         */
        public abstract void initView(View view);

        public BaseDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // dialog is assigned before initView so that click listeners set up there can dismiss
            // it or pass it on.
            dialog = new BaseDialog(context, theme);
            View dialogView = inflater.inflate(getDialogResId(), null);
            // Binds into this builder rather than the dialog, so the binding class generated for
            // the concrete builder type fills its fields. It must run before initView, which uses
            // those fields.
            ButterKnife.bind(this, dialogView);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(dialogView);
            dialog.setContentView(dialogView);
            return dialog;
        }

        public Context getContext(){
            return context;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Inflated with no parent, so the root's layout params from XML are not applied.
         */
        public Builder setCenterView(int resId){
            this.centerView = View.inflate(getContext(), resId, null);
            return this;
        }

        public Builder setCenterView(View view){
            this.centerView = view;
            return this;
        }

        public Builder setNegativeButton(int textId,  DialogInterface.OnClickListener listener) {
            // Resource overloads resolve the string at once through the builder's context.
            this.negativeText = getContext().getString(textId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positionText = getContext().getString(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positionText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTitle(int textId){
            this.title = getContext().getString(textId);
            return this;
        }

        public Builder setTitle(CharSequence title){
            this.title = title;
            return this;
        }
    }

}
