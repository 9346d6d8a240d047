package com.meituan.android.qcsc.business.bizmodule.lbs.map.business;

import android.location.Location;

/**
 * Shows the rider's own location on a map: the marker and the accuracy circle around it.
 */
public interface ContentChangeListener<T> {
    void updateLocationMarker(Location location);

    void updateAccuracyCircle(Location location);

    void hideLocationMarker();

    void hideAccuracyCircle();
}
