// Stand-in for the map module's marker clustering: an item.
package com.meituan.sankuai.map.unity.lib.cluster.core;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A point that a cluster manager draws: alone with its own icon, or in a group of its neighbours.
 */
public interface ClusterItem<T> {
    LatLng getPosition();

    T getData();

    BitmapDescriptor getIcon();
}
