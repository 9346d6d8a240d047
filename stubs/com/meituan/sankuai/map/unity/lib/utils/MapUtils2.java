// Stand-in for the map module's map helper: the coordinate that lies the given pixels below a point
// on the map's screen (a camera there shows the point that much higher).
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
}
