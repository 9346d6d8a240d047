// Stand-in for the image-loader fork: a loaded bitmap as a drawable (named by its use).
package com.squareup.picasso;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ForkBitmapDrawable extends BitmapDrawable {
    public ForkBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
