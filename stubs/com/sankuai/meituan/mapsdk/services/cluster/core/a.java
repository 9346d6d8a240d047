// Stand-in for the map SDK's clustering point: x is the longitude, y the latitude.
package com.sankuai.meituan.mapsdk.services.cluster.core;

public class a {
    public final double x;
    public final double y;

    public a(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
