// Stand-in for the image-loader fork: a loaded bitmap resource (named by its use).
package com.squareup.picasso;

import android.graphics.Bitmap;

public class ForkLoadedBitmap {
    private final Bitmap bitmap;

    public ForkLoadedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap get() {
        return bitmap;
    }
}
