/*
 * Lets the banner library load its images with Glide: each path goes into the given ImageView, and
 * the transformed result is cached on disk rather than the source.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);

    }
}
