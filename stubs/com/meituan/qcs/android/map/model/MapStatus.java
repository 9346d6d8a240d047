// Stand-in for the ride map SDK's map status: the zoom level and the centre.
package com.meituan.qcs.android.map.model;

public class MapStatus {
    public final float zoom;
    public final LatLng target;

    public MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
