// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a marker icon
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;

    /** The size of the view it was made from, when it holds no pixels. */
    public int width;
    public int height;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : width;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : height;
    }
}
