package com.meituan.android.common.locate.geofence.model;

/**
 * A fence's shape: whether a point lies in it, whether it is well formed, and whether it is the
 * same shape as another.
 */
public abstract class GeoShape {

    public abstract boolean isInFence(GeoPoint point, boolean filterBigAccuracy);

    public abstract boolean isValid();

    public abstract boolean onCompare(Object obj);
}
