// Stand-in for the map SDK (P2, for the React Native map view), a renderer that is not rebuilt: a marker icon
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
