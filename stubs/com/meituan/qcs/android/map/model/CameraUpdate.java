// Stand-in for the ride map SDK's camera move: where the camera goes and its zoom level.
package com.meituan.qcs.android.map.model;

public class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
