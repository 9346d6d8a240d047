// Stand-in for the review pictures' local image loader (its package holds no file): hands the file
// on to the app's image loader, the picture turned as its camera left it.
package com.meituan.phoenix.guest.review.imagepicker.image.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;

public class LocalImageLoader {
    private final Context context;

    public LocalImageLoader(Context context, int size) {
        this.context = context;
    }

    public void load(Object path, ImageView image, int rotation, LoadCallback callback) {
        image.setRotation(rotation);
        GlideImageLoader.loadImage(this.context, Uri.parse(String.valueOf(path)), image);
        if (callback != null) {
            callback.onLoaded(true);
        }
    }
}
