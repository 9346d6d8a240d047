package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A node of the trip that the driver reached (such as the pick-up point) and where.
 */
@Keep
public class TripNodeInfo {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
}
