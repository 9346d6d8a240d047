// Stand-in for the map search's box of the screen: the longitudes and latitudes it spans.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import com.sankuai.meituan.mapsdk.services.cluster.core.Point;

public class MapSearchBounds {
    public final double maxLongitude;
    public final double minLongitude;
    public final double maxLatitude;
    public final double minLatitude;

    public MapSearchBounds(double maxLongitude, double minLongitude, double maxLatitude, double minLatitude) {
        this.maxLongitude = Math.max(maxLongitude, minLongitude);
        this.minLongitude = Math.min(maxLongitude, minLongitude);
        this.maxLatitude = Math.max(maxLatitude, minLatitude);
        this.minLatitude = Math.min(maxLatitude, minLatitude);
    }

    public boolean contains(Point point) {
        return point.x >= minLongitude && point.x <= maxLongitude && point.y >= minLatitude && point.y <= maxLatitude;
    }
}
