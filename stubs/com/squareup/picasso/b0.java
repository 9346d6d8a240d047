// Stand-in for the image-loader fork: a drawable target (obfuscated name and members as the callers use them).
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public class b0 {
    /** The drawable is ready. */
    public void onResourceReady(ForkBitmapDrawable drawable, ForkDrawablePicasso.LoadedFrom from) {
    }

    /** The load failed. */
    public void a(Exception e, Drawable errorDrawable) {
    }

    /** The load starts. */
    public void c(Drawable placeholder) {
    }
}
