// Stand-in for the ride map kit's painters (their package is in no file): the trip's destination
// marked on the map, with the bubble anchored above it.
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters;

import android.support.v4.util.Pair;

import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;

public class AnchorPainter extends BasePainter {
    public final LocationInfo location;
    public int iconRes;

    public AnchorPainter(QcsMap map, LocationInfo location) {
        super(map);
        this.location = location;
    }

    public static AnchorPainter create(QcsMap map, LocationInfo location) {
        return new AnchorPainter(map, location);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void show() {
        if (markers.isEmpty()) {
            place(location.toLatLng());
        }
    }

    public Pair<LatLng, AnchorOffset> getAnchor() {
        return new Pair<>(location.toLatLng(), new AnchorOffset(0.5f, 1f));
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getRouteIndex() {
        return 0;
    }
}
