package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * A circle drawn on the ride map, in metres around its centre.
 */
public interface Circle {
    void setVisible(boolean visible);

    void setCenter(LatLng center);

    void setRadius(double radius);
}
