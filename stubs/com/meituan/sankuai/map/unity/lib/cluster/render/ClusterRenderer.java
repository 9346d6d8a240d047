// Stand-in for the map module's marker clustering: its drawing on the map.
package com.meituan.sankuai.map.unity.lib.cluster.render;

import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a cluster manager's items and groups as markers at their anchor; each kind is kept in its
 * own collection so that it can be taken off the map.
 */
public class ClusterRenderer<T extends ClusterItem> {
    /** Markers that the renderer drew; cleared, they leave the map. */
    public static class MarkerCollection {
        public final List<Marker> markers = new ArrayList<>();

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    public final MTMap map;
    public final MarkerCollection markerCollection = new MarkerCollection();
    public final MarkerCollection clusterMarkerCollection = new MarkerCollection();
    public float anchorU = 0.5f;
    public float anchorV = 1f;

    public ClusterRenderer(MTMap map) {
        this.map = map;
    }

    public void setMarkerAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void render(List<ClusterItem> clusters, boolean group) {
        (group ? clusterMarkerCollection : markerCollection).clear();
        for (ClusterItem cluster : clusters) {
            Marker marker = map.addMarker(new MarkerOptions().position(cluster.getPosition()).anchor(anchorU, anchorV).icon(cluster.getIcon()));
            if (marker != null) {
                (group ? clusterMarkerCollection : markerCollection).markers.add(marker);
            }
        }
    }
}
