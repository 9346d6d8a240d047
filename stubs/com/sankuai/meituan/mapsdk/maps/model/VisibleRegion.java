// Stand-in for the map SDK's visible region (for the guest's product map): the corners of what the camera shows.
package com.sankuai.meituan.mapsdk.maps.model;

public class VisibleRegion {
    private final LatLng nearLeft;
    private final LatLng farRight;

    public VisibleRegion(LatLng nearLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.farRight = farRight;
    }

    public LatLng getNearLeft() {
        return nearLeft;
    }

    public LatLng getFarRight() {
        return farRight;
    }
}
