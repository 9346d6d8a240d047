package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.CameraUpdate;
import com.meituan.qcs.android.map.model.LatLngBounds;
import com.meituan.qcs.android.map.model.MapStatus;
import com.meituan.qcs.android.map.model.MarkerOptions;

/**
 * The ride map, as its pages listen to it, place markers on it and move its camera.
 */
public interface QcsMap {
    Marker addMarker(MarkerOptions options);

    void moveCamera(CameraUpdate update);

    /** Moves the camera to show the bounds inside the margins given, over the time given. */
    void animateCamera(LatLngBounds bounds, int left, int right, int top, int bottom, long duration);

    void setPadding(int left, int top, int right, int bottom);

    /** Told when the map is ready to be drawn on. */
    interface MapCallback {
        void onMapLoaded();
    }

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
