/*
 * Keeps map objects in public lists and a camera position that each move replaces. Markers,
 * polygons and polylines get the same list they are added to. moveCamera is the only path for
 * camera changes: both animateCamera overloads go through it, and it fires the camera listener's
 * change and finish callbacks together. Click and load listeners are dropped, and the zoom limits
 * are constants.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.view.View;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map as its view holds it. The map renderer is not rebuilt, so nothing is drawn: the map keeps
 * its markers, circles, polygons, camera and listeners, and tells the camera listener when the
 * camera is moved.
 */
public class MTMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int left, int top, int right, int bottom);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** The map's click, load and polyline listeners: nothing is drawn, so nothing here clicks or loads a map. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        default void onMapLoaded() {
        }
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition cameraPosition;
    public boolean myLocationEnabled;
    public OnCameraChangeListener cameraChangeListener;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public InfoWindowAdapter infoWindowAdapter;

    public Marker addMarker(MarkerOptions options) {
        // The marker gets the same list it is added to, which is the list clear() empties.
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void addCircle(CircleOptions options) {
        // Circles are kept only as their options; no circle object is returned.
        circles.add(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public final List<Polyline> polylines = new ArrayList<>();
    public OnPolylineClickListener polylineClickListener;

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Clearing leaves the camera, the location and the listeners as they are.
     */
    public void clear() {
        polylines.clear();
        markers.clear();
        circles.clear();
        polygons.clear();
    }

    /** The size of the map's view in pixels, as its view last laid out. */
    public int viewWidth = 1080;
    /**
     * These defaults hold until a view sets them; fitting a box to the view subtracts the paddings
     * from them.
     */
    public int viewHeight = 1920;

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.position;
        // A null position, such as the one scrollBy2 makes, moves nothing and tells no listener.
        if (position == null) {
            return;
        }
        // A negative zoom keeps the current zoom, or 12 when there is no camera yet; newLatLng
        // passes -1, so a camera at 15 stays at 15.
        float zoom = position.zoom >= 0 ? position.zoom : cameraPosition != null ? cameraPosition.zoom : 12;
        if (update.bounds != null) {
            // the greatest zoom at which the box's spans fit between the paddings
            double lng = Math.max(update.bounds.northeast.longitude - update.bounds.southwest.longitude, 1e-6);
            double lat = Math.max(update.bounds.northeast.latitude - update.bounds.southwest.latitude, 1e-6);
            int width = Math.max(1, viewWidth - update.paddingLeft - update.paddingRight);
            int height = Math.max(1, viewHeight - update.paddingTop - update.paddingBottom);
            // Spans under 1e-6 degrees and sizes under 1 pixel are clamped to avoid division by
            // zero; pixels is the pixels per degree on the tighter axis, at least 1.
            double pixels = Math.max(1, Math.min(width / lng, height / lat));
            // At zoom z the 360 degrees span 256·2^z pixels. For a box 0.1 wide and 0.05 tall in
            // 1080×1920 with padding 40, the result is min(1000/0.1, 1840/0.05) = 10000 pixels per
            // degree. log2(10000·360/256) ≈ 13.78, so the zoom is 13, capped at 20.
            zoom = (float) Math.min(20, Math.floor(Math.log(pixels * 360 / 256) / Math.log(2)));
        }
        // A null target, as zoomTo makes, keeps the old centre; it stays null before any move.
        // Tilt and bearing always come from the update.
        cameraPosition = new CameraPosition(position.target != null || cameraPosition == null ? position.target : cameraPosition.target, zoom, position.tilt, position.bearing);
        if (cameraChangeListener != null) {
            // Change and finish fire back to back because the move is immediate.
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once (nothing is drawn to animate), then tells the callback it finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            // Only onFinish is ever called here, never onCancel, and the duration is ignored.
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        // A new Projection over this map is built on every call; none is cached.
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public static final float MIN_ZOOM_LEVEL = 3f;
    public static final float MAX_ZOOM_LEVEL = 20f;
    public boolean buildings3d = true;
    public LocationSource locationSource;
    public MyLocationStyle myLocationStyle;

    public float getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    /** Where the camera looks, or null before it was moved. */
    public LatLng getMapCenter() {
        return cameraPosition == null ? null : cameraPosition.target;
    }

    public float getZoomLevel() {
        // Returns 0 before any move, which is below MIN_ZOOM_LEVEL.
        return cameraPosition == null ? 0f : cameraPosition.zoom;
    }

    public void show3dBuilding(boolean show) {
        this.buildings3d = show;
    }

    /** The source that tells the map the device's location: activated when set. */
    public void setLocationSource(LocationSource source) {
        // The old source is deactivated first, so only the newest source feeds myLocation; passing
        // null just stops the old one.
        if (locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null) {
            // Each location the source reports overwrites myLocation.
            source.activate(location -> myLocation = location);
        }
    }

    /** The device's location as the location source last told it. */
    public android.location.Location myLocation;

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    /**
     * The listener is dropped rather than stored, so this map never calls it.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /**
     * Dropped as well, so onMapLoaded is never called from here.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }
}
