package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What is left of the driven route: its distance (m) and time (s).
 */
@Keep
public class RouteInfo {
    @SerializedName("distance")
    public int distance;
    @SerializedName("time")
    public long time;
}
