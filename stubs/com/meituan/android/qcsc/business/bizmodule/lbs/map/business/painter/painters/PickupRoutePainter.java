// Stand-in for the ride map kit's painters (their package is in no file): the pick-up point, the
// driver's way to it (shown while the driver is tracked) with its label and remaining distance,
// and the callback for when the trip starts there.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import com.meituan.android.qcsc.business.basebizmodule.commonconstant.ServiceType;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.qcs.android.map.interfaces.Marker;
import com.meituan.qcs.android.map.interfaces.QcsMap;

public class PickupRoutePainter extends BasePainter {
    public TripPoint point;
    public ServiceType serviceType = ServiceType.FAST;
    public boolean routeVisible;
    public String label;
    public DriverRemainInfo remainInfo;
    public int pathIndex;
    public PickupRouteCallback callback;
    public Marker pickupMarker;

    public interface PickupRouteCallback {
        void onPickupReached();
    }

    /** Told when the camera may move: after the delay, over the duration (in ms). */
    public interface CameraCallback {
        void onCameraReady(int delayTime, int duration);
    }

    public PickupRoutePainter(QcsMap map, TripPoint point) {
        super(map);
        this.point = point;
    }

    @Override
    public void addToMap() {
        if (pickupMarker == null && point != null) {
            pickupMarker = place(point.toLatLng());
        }
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isRouteVisible() {
        return routeVisible;
    }

    public void setRouteVisible(boolean routeVisible) {
        this.routeVisible = routeVisible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void updateRemainInfo(DriverRemainInfo remainInfo) {
        this.remainInfo = remainInfo;
    }

    public TripPoint getPoint() {
        return point;
    }

    public void updatePoint(TripPoint point) {
        this.point = point;
        if (pickupMarker != null && point != null) {
            pickupMarker.setPosition(point.toLatLng());
        }
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public void setPathIndex(int pathIndex) {
        this.pathIndex = pathIndex;
    }

    /** The trip's callback: told at once when the trip has already started from the pick-up point. */
    public void bindCallback(TripInfo trip, PickupRouteCallback callback) {
        this.callback = callback;
        if (trip != null && trip.orderStatus >= OrderStatus.DRIVING.getCode() && callback != null) {
            callback.onPickupReached();
        }
    }

    public void prepareCamera(CameraCallback cameraCallback) {
        cameraCallback.onCameraReady(0, 0);
    }

    public void onDestroyView() {
        pickupMarker = null;
        destroy();
    }
}
