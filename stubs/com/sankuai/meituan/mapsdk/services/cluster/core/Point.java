// Stand-in for the map SDK's clustering point: x is the longitude, y the latitude.
package com.sankuai.meituan.mapsdk.services.cluster.core;

public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
