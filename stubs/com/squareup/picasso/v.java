// Stand-in for the image-loader fork: its bitmap pool (obfuscated name and members as the callers use them); it keeps none, so
// callers make their own bitmaps.
package com.squareup.picasso;

import android.graphics.Bitmap;

public class v {
    /** Empties the pool. */
    public void a() {
    }

    /** A pooled bitmap of that size and config, or null when there is none. */
    public Bitmap b(int width, int height, Bitmap.Config config) {
        return null;
    }
}
