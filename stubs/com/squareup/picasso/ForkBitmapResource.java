// Stand-in for the image-loader fork: a loaded bitmap resource (named by its use).
package com.squareup.picasso;

import android.graphics.Bitmap;

public class ForkBitmapResource {
    private final Bitmap bitmap;

    public ForkBitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap get() {
        return bitmap;
    }
}
