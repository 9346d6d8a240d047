package com.meituan.android.qcsc.business.util;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * Geometry of the ride map.
 */
public final class GeoUtils {
    private GeoUtils() {
    }

    /** A marker's rotation for a compass bearing: the map turns counter-clockwise, a bearing clockwise. */
    public static float toRotateAngle(float bearing) {
        return (360f - bearing) % 360f;
    }

    /** A place on earth, and not the 0,0 that stands for none. */
    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180
                && !(latLng.latitude == 0 && latLng.longitude == 0);
    }
}
