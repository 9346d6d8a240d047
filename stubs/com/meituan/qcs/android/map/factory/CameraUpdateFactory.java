// Stand-in for the ride map SDK's camera move factory.
package com.meituan.qcs.android.map.factory;

import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.CameraUpdate;
import com.meituan.qcs.android.map.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }
}
