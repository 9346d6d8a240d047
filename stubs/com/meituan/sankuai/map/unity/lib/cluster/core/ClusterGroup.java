// Stand-in for the map module's marker clustering: a group.
package com.meituan.sankuai.map.unity.lib.cluster.core;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items close to each other on the screen, drawn as one marker at the first item's place; its data
 * is that first item.
 */
public class ClusterGroup<T extends ClusterItem> implements ClusterItem<T> {
    public final List<T> items = new ArrayList<>();
    public BitmapDescriptor icon;

    public ClusterGroup(T first) {
        items.add(first);
    }

    @Override
    public LatLng getPosition() {
        return items.get(0).getPosition();
    }

    @Override
    public T getData() {
        return items.get(0);
    }

    @Override
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public List<T> getItems() {
        return items;
    }
}
