// Stand-in for the ride map kit's painters (their package is in no file): the driver on the way,
// its place and heading.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.qcs.android.map.interfaces.Marker;
import com.meituan.qcs.android.map.interfaces.QcsMap;

public class DriverRoutePainter extends BasePainter {
    public TripPoint driverPoint;
    public int direction;
    public Marker driverMarker;

    public DriverRoutePainter(QcsMap map, TripPoint driverPoint) {
        super(map);
        this.driverPoint = driverPoint;
    }

    @Override
    public void addToMap() {
        if (driverMarker == null && driverPoint != null) {
            driverMarker = place(driverPoint.toLatLng());
        }
    }

    public TripPoint getDriverPoint() {
        return driverPoint;
    }

    public int getDirection() {
        return direction;
    }
}
