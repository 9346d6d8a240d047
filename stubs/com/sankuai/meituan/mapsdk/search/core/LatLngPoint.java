// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a point of the search service
package com.sankuai.meituan.mapsdk.search.core;

public class LatLngPoint {
    private final double latitude;
    private final double longitude;

    public LatLngPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
