// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a circle to add
package com.sankuai.meituan.mapsdk.maps.model;

public class CircleOptions {
    public LatLng center;
    public double radius;
    public int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
