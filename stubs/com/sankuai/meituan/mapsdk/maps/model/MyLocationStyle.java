// Stand-in for the map SDK's style of the device's location on a map (a renderer that is not
// rebuilt): kept, not drawn.
package com.sankuai.meituan.mapsdk.maps.model;

public class MyLocationStyle {
    public int myLocationType;
    public int radiusFillColor;
    public int strokeColor;
    public float strokeWidth;
    public BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
