// Stand-in for the ride map kit's painters (their package is in no file): a trip route, its start
// and end marked on the map.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TripRoutePainter extends BasePainter {
    public final TripRoute route;

    public TripRoutePainter(QcsMap map, TripRoute route) {
        super(map);
        this.route = route;
    }

    public void show() {
        if (markers.isEmpty() && route.isValid()) {
            place(route.points.get(0).toLatLng());
            place(route.points.get(route.points.size() - 1).toLatLng());
        }
    }

    public List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (route.points != null) {
            for (TripPoint point : route.points) {
                points.add(point.toLatLng());
            }
        }
        return points;
    }
}
