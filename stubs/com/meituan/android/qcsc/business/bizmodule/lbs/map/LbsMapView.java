// Stand-in for the ride module's map (a renderer, not rebuilt): it draws nothing; it keeps the
// markers and circles placed on it with their state, the camera (its place and zoom, or the bounds
// it shows), its padding, its UI settings and listeners.
package com.meituan.android.qcsc.business.bizmodule.lbs.map;

import com.meituan.qcs.android.map.interfaces.Circle;
import com.meituan.qcs.android.map.interfaces.Marker;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.CameraUpdate;
import com.meituan.qcs.android.map.model.CircleOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds;
import com.meituan.qcs.android.map.model.MarkerOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LbsMapView implements QcsMap {
    public final List<PlacedMarker> markers = new CopyOnWriteArrayList<>();
    public final List<PlacedCircle> circles = new CopyOnWriteArrayList<>();
    /**
     * Nothing in this stub ever calls either listener list, so no camera move or map change
     * reaches a registered listener.
     */
    private final List<QcsMap.OnMapStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<QcsMap.OnMapChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private final Settings uiSettings = new Settings();

    public QcsMap.MapCallback mapCallback;
    public CameraPosition camera;

    /** The map draws nothing, so it is ready at once: the callback is told when it is set. */
    public void setMapCallback(QcsMap.MapCallback callback) {
        mapCallback = callback;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    public LatLngBounds cameraBounds;
    public final int[] padding = new int[4];

    @Override
    public void moveCamera(CameraUpdate update) {
        // Only the target position is kept, so the camera jumps with no animation, and any bounds
        // shown before are dropped so that the camera field alone describes the view.
        camera = update.position;
        cameraBounds = null;
    }

    @Override
    public void animateCamera(LatLngBounds bounds, int left, int right, int top, int bottom, long duration) {
        // The four edge insets and the duration are ignored; only the bounds are kept, and the
        // camera field keeps its last position.
        cameraBounds = bounds;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        PlacedMarker marker = new PlacedMarker(options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        PlacedCircle circle = new PlacedCircle(options);
        circles.add(circle);
        return circle;
    }

    public void addMapStatusListener(QcsMap.OnMapStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeMapStatusListener(QcsMap.OnMapStatusChangeListener listener) {
        statusListeners.remove(listener);
    }

    public void addOnMapChangeListener(QcsMap.OnMapChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeOnMapChangeListener(QcsMap.OnMapChangeListener listener) {
        changeListeners.remove(listener);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public static class PlacedMarker implements Marker {
        public LatLng position;
        public float rotateAngle;
        public boolean visible = true;

        /**
         * Only the position and rotation are copied from the options; visible always starts true.
         */
        PlacedMarker(MarkerOptions options) {
            position = options.position;
            rotateAngle = options.rotateAngle;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void setPosition(LatLng position) {
            this.position = position;
        }

        @Override
        public void setRotateAngle(float angle) {
            this.rotateAngle = angle;
        }
    }

    public static class PlacedCircle implements Circle {
        public LatLng center;
        public double radius;
        public boolean visible;

        PlacedCircle(CircleOptions options) {
            center = options.center;
            radius = options.radius;
            visible = options.visible;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void setCenter(LatLng center) {
            this.center = center;
        }

        @Override
        public void setRadius(double radius) {
            this.radius = radius;
        }
    }

    static class Settings implements UiSettings {
        boolean compass = true;
        boolean tilt = true;
        boolean zoom = true;
        boolean scaleByCenter;
        boolean rotate = true;
        boolean scroll = true;
        boolean zoomControls = true;

        @Override
        public void setCompassEnabled(boolean enabled) {
            compass = enabled;
        }

        @Override
        public void setTiltGesturesEnabled(boolean enabled) {
            tilt = enabled;
        }

        @Override
        public void setZoomGesturesEnabled(boolean enabled) {
            zoom = enabled;
        }

        @Override
        public void setGestureScaleByMapCenter(boolean enabled) {
            scaleByCenter = enabled;
        }

        @Override
        public void setRotateGesturesEnabled(boolean enabled) {
            rotate = enabled;
        }

        @Override
        public void setScrollGesturesEnabled(boolean enabled) {
            scroll = enabled;
        }

        @Override
        public void setZoomControlsEnabled(boolean enabled) {
            zoomControls = enabled;
        }
    }
}
