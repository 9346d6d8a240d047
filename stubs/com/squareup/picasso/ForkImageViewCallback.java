// Stand-in for the image-loader fork: a load callback for an ImageView (named by its use).
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public class ForkImageViewCallback {
    /** The load failed. */
    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
    }
}
