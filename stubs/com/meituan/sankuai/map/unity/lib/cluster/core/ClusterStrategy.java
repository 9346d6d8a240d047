// Stand-in for the map module's marker clustering: how items group.
package com.meituan.sankuai.map.unity.lib.cluster.core;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups items whose screen points lie within the cluster distance (px) of a group's first item. In
 * order, an item joins only the group made last (neighbours along a line stay neighbours);
 * otherwise it joins the first group near enough.
 */
public class ClusterStrategy<T extends ClusterItem> {
    public final boolean inOrder;
    public int clusterDistance = 100;

    public ClusterStrategy(boolean inOrder) {
        this.inOrder = inOrder;
    }

    public void setClusterDistance(int clusterDistance) {
        this.clusterDistance = clusterDistance;
    }

    public List<ClusterGroup<T>> group(List<T> items, Projection projection) {
        List<ClusterGroup<T>> groups = new ArrayList<>();
        List<Point> firsts = new ArrayList<>();
        for (T item : items) {
            Point point = projection.toScreenLocation(item.getPosition());
            int joined = -1;
            for (int i = inOrder ? groups.size() - 1 : 0; i >= 0 && i < groups.size(); i++) {
                Point first = firsts.get(i);
                if (Math.hypot(point.x - first.x, point.y - first.y) <= clusterDistance) {
                    joined = i;
                    break;
                }
            }
            if (joined >= 0) {
                groups.get(joined).items.add(item);
            } else {
                groups.add(new ClusterGroup<>(item));
                firsts.add(point);
            }
        }
        return groups;
    }
}
