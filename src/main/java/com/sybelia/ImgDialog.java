/*
 * Full-screen dialog that loads one picture through the shared ImageLoader into a centered
 * ImageView and closes when the picture is tapped.
 */
package com.sybelia;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybelia.data.bean.HttpApi;

/**
 * Full-screen dialog with the full-size picture at url (a location without scheme); a tap closes it.
 */
public class ImgDialog extends Dialog {

    public ImgDialog(Activity activity, String url) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(imageView);
        // The load runs asynchronously, so the view stays empty until it ends; the HttpApi.HTTP
        // prefix is put before the scheme-less location.
        ImageLoader.getInstance().displayImage(HttpApi.HTTP + url, imageView);
    }
}
