// Stand-in for the image-loader fork: a bitmap transformation (named by its use).
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface ForkTransformation {
    Bitmap transform(Bitmap source);

    String key();
}
