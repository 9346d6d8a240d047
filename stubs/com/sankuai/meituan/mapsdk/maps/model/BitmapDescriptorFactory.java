// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: marker icons from bitmaps and views
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** A drawable resource of the app as the icon; nothing is drawn here, so it holds no pixels. */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null);
    }

    /** The view as it would be drawn; nothing is drawn here, so the icon holds no pixels. */
    public static BitmapDescriptor fromView(View view) {
        BitmapDescriptor descriptor = new BitmapDescriptor(null);
        if (view != null) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            descriptor.width = view.getMeasuredWidth();
            descriptor.height = view.getMeasuredHeight();
        }
        return descriptor;
    }
}
