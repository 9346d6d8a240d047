// Stand-in for the image-loader fork: its bitmap pool (named by its use); it keeps none, so
// callers make their own bitmaps.
package com.squareup.picasso;

import android.graphics.Bitmap;

public class ForkBitmapPool {
    /** Empties the pool. */
    public void clearMemory() {
    }

    /** A pooled bitmap of that size and config, or null when there is none. */
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return null;
    }
}
