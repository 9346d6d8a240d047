// Stand-in for the image-loader fork: a bitmap transformation (obfuscated name as the callers use it).
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface n0 {
    Bitmap a(Bitmap source);

    String key();
}
