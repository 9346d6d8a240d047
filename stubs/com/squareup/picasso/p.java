// Stand-in for the image-loader fork: a loaded bitmap resource (obfuscated name and members as the callers use them).
package com.squareup.picasso;

import android.graphics.Bitmap;

public class p {
    private final Bitmap bitmap;

    public p(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap b() {
        return bitmap;
    }
}
