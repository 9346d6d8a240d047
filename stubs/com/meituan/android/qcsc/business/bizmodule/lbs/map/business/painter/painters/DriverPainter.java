// Stand-in for the ride map kit's painters (their package is in no file): the driver's car on the
// trip (shown or hidden), its route's state, and the colours the page lays its camera out by.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import android.content.Context;

import com.meituan.android.qcsc.business.basebizmodule.commonconstant.ServiceType;
import com.meituan.android.qcsc.business.order.model.trip.RouteInfo;
import com.meituan.android.qcsc.business.order.model.trip.RouteStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.qcs.android.map.interfaces.QcsMap;

public class DriverPainter extends DriverRoutePainter {
    public final Context context;
    public boolean shown = true;
    public ServiceType serviceType = ServiceType.FAST;
    public RouteInfo routeInfo;
    public RouteStatus routeStatus;

    /** Told of the driver's and the route's colours once the painter is laid out. */
    public interface LayoutInfoCallback {
        void onLayoutInfo(int driverColor, int routeColor);
    }

    public DriverPainter(Context context, QcsMap map, TripPoint driverPoint) {
        super(map, driverPoint);
        this.context = context;
    }

    public void requestLayoutInfo(LayoutInfoCallback callback) {
        callback.onLayoutInfo(0, 0);
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        if (driverMarker != null) {
            driverMarker.setVisible(shown);
        }
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void updateRoute(RouteInfo routeInfo, RouteStatus routeStatus) {
        this.routeInfo = routeInfo;
        this.routeStatus = routeStatus;
    }

    public void onDestroy() {
        destroy();
        driverMarker = null;
    }
}
