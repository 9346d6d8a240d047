package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A route of the trip, as its points in order; it can be drawn once it has a start and an end.
 */
@Keep
public class TripRoute {
    @SerializedName("points")
    public List<TripPoint> points;

    public boolean isValid() {
        return points != null && points.size() >= 2;
    }
}
