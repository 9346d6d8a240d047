// Stand-in for the ride map SDK's marker image factory.
package com.meituan.qcs.android.map.factory;

import android.graphics.Bitmap;

import com.meituan.qcs.android.map.model.BitmapDescriptor;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
