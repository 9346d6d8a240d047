// Stand-in for the ride map SDK's camera position: where the camera looks and its zoom level.
package com.meituan.qcs.android.map.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
