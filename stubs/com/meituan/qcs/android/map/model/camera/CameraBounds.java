// Stand-in for the ride map SDK's camera bounds: the points that the camera is to show.
package com.meituan.qcs.android.map.model.camera;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class CameraBounds {
    public final List<LatLng> points = new ArrayList<>();

    public CameraBounds(List<LatLng> points) {
        if (points != null) {
            this.points.addAll(points);
        }
    }

    public void include(LatLng point) {
        if (point != null) {
            points.add(point);
        }
    }

    /** The middle of the points, or null when there are none. */
    public LatLng getCenter() {
        LatLngBounds bounds = getBounds();
        return bounds == null ? null : new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    }

    public LatLngBounds getBounds() {
        return LatLngBounds.of(points);
    }
}
