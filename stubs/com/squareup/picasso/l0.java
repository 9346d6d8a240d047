// Stand-in for the image-loader fork: a bitmap target (obfuscated name and members as the callers use them).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface l0 {
    /** The load failed. */
    void a(Drawable errorDrawable);

    /** The bitmap is loaded. */
    void b(Bitmap bitmap, ForkPicasso.LoadedFrom from);

    /** The load starts. */
    void c(Drawable placeholder);
}
