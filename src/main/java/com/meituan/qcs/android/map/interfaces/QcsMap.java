package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.MapStatus;

/**
 * The ride map, as its pages listen to it.
 */
public interface QcsMap {

    /** Told while the map's status (zoom and place) changes, and when a change ends. */
    interface OnMapStatusChangeListener {
        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** Told when the camera comes to a new place, and while its status changes. */
    interface OnMapChangeListener {
        void onMapLocationChange(CameraPosition cameraPosition);

        void onMapStatusChange(CameraPosition cameraPosition);
    }
}
