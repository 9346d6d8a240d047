// Stand-in for the image-loader fork: a load callback for an ImageView (obfuscated name and members as the callers use them).
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

public class y {
    /** The load failed. */
    public void c(Exception exception, Drawable errorDrawable) {
    }
}
