package com.calnevel.dogtrain;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: android-gif-drawable's native decoder has no build for this host. Its library is not
 * loaded and opening a GIF fails as a decoder error would, so GifImageView falls back to a still
 * image of the first frame.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Empty, so loading the class does not load the native library, which would fail on this host.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // An IOException is how a decoder failure reaches GifImageView, so it takes its
        // still-image path.
        throw new IOException("no native GIF decoder on this host");
    }
}
