package com.meituan.android.qcsc.business.util;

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
}
