package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.map.model.LatLng;

/**
 * A point of a trip's course (the driver's place, the pick-up point, a point of a route).
 */
@Keep
public class TripPoint {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;

    public TripPoint() {
    }

    public TripPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The point where the driver reached a node of the trip. */
    public static TripPoint fromNode(TripNodeInfo node) {
        return new TripPoint(node.latitude, node.longitude);
    }

    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
