package com.meituan.android.qcsc.business.order.model.trip;

/**
 * Whether the driver keeps to the planned route or has left it.
 */
public enum RouteStatus {
    ON_ROUTE,
    OFF_ROUTE
}
