// Stand-in for the map module's label collision: a label.
package com.meituan.sankuai.map.unity.lib.collision;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/** A label that the collision manager places on the map where it covers nothing else. */
public interface CollisionItem {
    Object getData();

    BitmapDescriptor getIcon();

    LatLng getPosition();

    int getWidth();

    int getHeight();

    float getZIndex();

    float getAnchorX();

    float getAnchorY();
}
