package com.meituan.qcs.android.map.interfaces;

import com.meituan.qcs.android.map.model.LatLng;

/**
 * A marker placed on the ride map.
 */
public interface Marker {
    void setVisible(boolean visible);

    void setPosition(LatLng position);

    void setRotateAngle(float angle);
}
