// Stand-in for the ride map kit's controller (its package is in no file; the map is a renderer):
// the painters placed on a page's map, its bottom padding, the routes of the trip (a new pick-up
// point is told to the page), whether the driver is tracked, and the locate button's request.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.controller;

import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.BasePainter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapLayout;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.MapProjection;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.qcs.android.map.QcsMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;

import java.util.ArrayList;
import java.util.List;

public class MapController {
    public final QcsMap map;
    public final QcsMapView mapView;
    public final List<BasePainter> painters = new ArrayList<>();
    public MapControllerListener listener;
    public int bottomPadding;
    public boolean paused;
    public boolean tracking;
    public boolean follow;
    public TripRoute route;
    public TripPoint pickup;

    /** What a page hears of its map (each page takes what it needs). */
    public interface MapControllerListener {
        default void onPickupPointChanged(TripPoint pickup) {
        }

        default void onLocateRequested() {
        }

        default void onCameraRefresh() {
        }

        default void onMapOffsetChanged(int offset) {
        }
    }

    public MapController(QcsMap map, QcsMapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    /** A page's map without a view of its own (the trip's end: its places shown, the rider's place not followed). */
    public MapController(QcsMap map, boolean showTrip, boolean followLocation) {
        this(map, (QcsMapView) null);
    }

    public void updateBottomPadding(int bottom, boolean moveCamera) {
        setPadding(bottom);
    }

    /** Back to the map's first state: no painters, no route. */
    public void reset() {
        for (BasePainter painter : painters) {
            painter.destroy();
        }
        painters.clear();
        route = null;
        pickup = null;
    }

    public void refresh() {
        for (BasePainter painter : painters) {
            painter.addToMap();
        }
    }

    public void setListener(MapControllerListener listener) {
        this.listener = listener;
    }

    public void onLocateClick() {
        locate();
    }

    public MapProjection getProjection() {
        return getMapProjection();
    }

    public MapLayout getLayout() {
        return getMapLayout();
    }

    public void setOffset(int offset) {
        setPadding(offset);
    }

    /** Whether the camera follows the trip's painters (the page asks it to refresh). */
    public void setFollowEnabled(boolean follow) {
        this.follow = follow;
        if (follow && listener != null) {
            listener.onCameraRefresh();
        }
    }

    public void release() {
        destroy();
    }

    public void locate() {
        if (listener != null) {
            listener.onLocateRequested();
        }
    }

    public void setPadding(int bottom) {
        bottomPadding = bottom;
        if (map != null) {
            map.setPadding(0, 0, 0, bottom);
        }
    }

    /** The driver's route now and the one planned to the pick-up point (its first point). */
    public void updateRoute(TripRoute refreshRoute, TripRoute provisionRoute) {
        route = refreshRoute;
        TripRoute planned = provisionRoute != null && provisionRoute.points != null && !provisionRoute.points.isEmpty() ? provisionRoute : refreshRoute;
        TripPoint point = planned == null || planned.points == null || planned.points.isEmpty() ? null : planned.points.get(0);
        if (point != null && (pickup == null || pickup.latitude != point.latitude || pickup.longitude != point.longitude)) {
            pickup = point;
            if (listener != null) {
                listener.onPickupPointChanged(point);
            }
        }
    }

    public void addPainter(BasePainter painter) {
        if (painter != null && !painters.contains(painter)) {
            painters.add(painter);
            painter.addToMap();
        }
    }

    public MapLayout getMapLayout() {
        return mapView == null ? null : new MapLayout(mapView.getWidth(), mapView.getHeight());
    }

    public MapProjection getMapProjection() {
        return mapView == null ? null : new MapProjection(mapView.getWidth(), mapView.getHeight() - bottomPadding, bottomPadding);
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void startTracking() {
        tracking = true;
    }

    public void destroy() {
        for (BasePainter painter : painters) {
            painter.destroy();
        }
        painters.clear();
        listener = null;
    }
}
