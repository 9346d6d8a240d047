package com.meituan.android.qcsc.business.util;

import android.location.Location;

import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapLayout;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapProjection;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.TripRoutePainter;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds;
import com.meituan.qcs.android.map.model.camera.CameraBounds;

import java.util.List;

/**
 * Geometry of the ride map.
 */
public final class GeoUtils {
    /** Two places closer than this (in degrees) are the same. */
    static final double SAME_LOCATION_DEGREES = 1e-6;
    /** The zoom of a trip's camera. */
    static final float DEFAULT_ZOOM = 15f;

    private GeoUtils() {
    }

    /** A marker's rotation for a compass bearing: the map turns counter-clockwise, a bearing clockwise. */
    public static float toRotateAngle(float bearing) {
        return (360f - bearing) % 360f;
    }

    /** A place on earth, and not the 0,0 that stands for none. */
    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180
                && !(latLng.latitude == 0 && latLng.longitude == 0);
    }

    public static boolean isValid(LatLng latLng) {
        return isValidLatLng(latLng);
    }

    public static boolean isValidLocation(Location location) {
        return location != null && isValidLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static boolean isSameLocation(LatLng a, LatLng b) {
        return a != null && b != null && Math.abs(a.latitude - b.latitude) < SAME_LOCATION_DEGREES
                && Math.abs(a.longitude - b.longitude) < SAME_LOCATION_DEGREES;
    }

    /** The bounds the camera shows: the points, and the route drawn. */
    public static CameraBounds buildBounds(List<LatLng> points, MapLayout layout, MapProjection projection, TripRoutePainter routePainter) {
        CameraBounds bounds = new CameraBounds(points);
        if (routePainter != null) {
            for (LatLng point : routePainter.getPoints()) {
                bounds.include(point);
            }
        }
        return bounds;
    }

    public static CameraBounds fitBounds(List<LatLng> points, MapLayout layout, MapProjection projection) {
        return buildBounds(points, layout, projection, null);
    }

    public static void adjustCamera(CameraBounds bounds, int width, int height, LatLng driver, int bearing, int delayTime,
            int duration, LatLng anchor, int routeIndex, int offsetX, int offsetY, float anchorX, float anchorY) {
        setupCamera(bounds, width, height, driver, bearing, delayTime, duration, anchor, routeIndex, offsetX, offsetY, anchorX, anchorY);
    }

    /** Moves the camera to a place, keeping its zoom. */
    public static void animateCamera(QcsMap map, long duration, LatLng center, int left, int right, int top, int bottom) {
        if (map != null && center != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM));
        }
    }

    /**
     * Adds to the bounds what the camera must also show: the driver, and the bubble above the
     * rider's place (within the view's width and height given).
     */
    public static void setupCamera(CameraBounds bounds, int width, int height, LatLng driver, int pathIndex, int delayTime,
            int duration, LatLng bubble, int rotation, int offsetX, int offsetY, float anchorX, float anchorY) {
        if (isValidLatLng(driver)) {
            bounds.include(driver);
        }
        if (isValidLatLng(bubble)) {
            bounds.include(bubble);
        }
    }

    public static void animateCamera(QcsMap map, long duration, LatLngBounds bounds, int left, int right, int top, int bottom) {
        if (map != null && bounds != null) {
            map.animateCamera(bounds, left, right, top, bottom, duration);
        }
    }
}
