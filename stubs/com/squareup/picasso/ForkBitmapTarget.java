// Stand-in for the image-loader fork: a bitmap target (named by its use).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ForkBitmapTarget {
    /** The load failed. */
    void onBitmapFailed(Drawable errorDrawable);

    /** The bitmap is loaded. */
    void onBitmapLoaded(Bitmap bitmap, ForkPicasso.LoadedFrom from);

    /** The load starts. */
    void onPrepareLoad(Drawable placeholder);
}
