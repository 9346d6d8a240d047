// Stand-in for the image-loader fork: a drawable target (named by its use).
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public class ForkDrawableTarget {
    /** The drawable is ready. */
    public void onResourceReady(ForkBitmapDrawable drawable, ForkDrawablePicasso.LoadedFrom from) {
    }

    /** The load failed. */
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    /** The load starts. */
    public void onLoadStarted(Drawable placeholder) {
    }
}
