package com.meituan.phoenix.construction.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/** Starts loading an image from a URL; the caller says where it goes. */
public final class GlideImageLoader {
    private GlideImageLoader() {
    }

    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(context).load(url);
    }
}
