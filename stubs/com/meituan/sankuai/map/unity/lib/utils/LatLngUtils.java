// Stand-in for the map module's coordinate helper: whether a point lies abroad (outside China's
// mainland box).
package com.meituan.sankuai.map.unity.lib.utils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class LatLngUtils {
    /** Whether the point's services are the foreign ones (the point lies abroad). */
    public static boolean convert(LatLng point) {
        return point != null && isForeignLocation(point.latitude, point.longitude);
    }

    /** Whether the point lies within the box of China's mainland (latitude 3.86..53.55, longitude 73.66..135.05). */
    public static boolean isInChina(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }

    /** A point that lies on the earth and is not the 0,0 of no point. */
    public static boolean isValidLatLng(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180 && !(latitude == 0 && longitude == 0);
    }

    /** Whether the point's services are the home ones (a point in China). */
    public static boolean checkLatLng(LatLng point) {
        return isDomestic(point);
    }

    public static boolean isDomestic(LatLng point) {
        return point != null && isInChina(point.latitude, point.longitude);
    }

    public static boolean isDomestic(double latitude, double longitude) {
        return isInChina(latitude, longitude);
    }

    public static boolean isOverseas(double latitude, double longitude) {
        return isForeignLocation(latitude, longitude);
    }

    public static boolean isForeignLocation(double latitude, double longitude) {
        return !isInChina(latitude, longitude);
    }
}
