// Stand-in for the map SDK's coordinate (P2): a latitude and longitude in degrees.
package com.sankuai.meituan.mapsdk.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
