// Stand-in for the image-loader fork: a loaded bitmap as a drawable (obfuscated name as the callers use it).
package com.squareup.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class z extends BitmapDrawable {
    public z(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
