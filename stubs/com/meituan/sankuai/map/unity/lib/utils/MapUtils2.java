// Stand-in for the map module's map helper: the coordinate that lies the given pixels below a point
// on the map's screen (a camera there shows the point that much higher), and the degrees that
// pixels span.
package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MapUtils2 {
    public static LatLng getOffsetLatLng(MTMap map, LatLng point, int offsetPixels) {
        if (map == null || point == null || map.getCameraPosition() == null) {
            return point;
        }
        Point at = map.getProjection().toScreenLocation(point);
        at.y += offsetPixels;
        return map.getProjection().fromScreenLocation(at);
    }

    /** The longitudes that the given pixels across the map's screen span, at its camera. */
    public static double getLngSpan(MTMap map, int pixels) {
        LatLng left = map.getProjection().fromScreenLocation(new Point(0, 0));
        LatLng right = map.getProjection().fromScreenLocation(new Point(pixels, 0));
        return Math.abs(right.longitude - left.longitude);
    }

    /** The latitudes that the given pixels down the map's screen span, at its camera. */
    public static double getLatSpan(MTMap map, int pixels) {
        LatLng top = map.getProjection().fromScreenLocation(new Point(0, 0));
        LatLng bottom = map.getProjection().fromScreenLocation(new Point(0, pixels));
        return Math.abs(top.latitude - bottom.latitude);
    }
}
