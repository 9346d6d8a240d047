// Stand-in for the map module's marker clustering.
package com.meituan.sankuai.map.unity.lib.cluster;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterGroup;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterStrategy;
import com.meituan.sankuai.map.unity.lib.cluster.render.ClusterRenderer;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Clusters a set of items on a map view: after items come and after each camera change, the items
 * near each other on the screen (by its strategy) become one group when there are at least the
 * minimum of them, drawn with the icon provider's icon; the others are drawn alone. The finish
 * listener is told after each pass.
 */
public class ClusterManager<T extends ClusterItem> {
    public interface IconProvider<T extends ClusterItem> {
        BitmapDescriptor getIcon(ClusterItem<T> item);
    }

    public interface FinishListener {
        void onClusterFinish();
    }

    public static class Builder<T extends ClusterItem> {
        final Context context;
        final MapView mapView;
        ClusterStrategy<T> strategy = new ClusterStrategy<>(false);
        int minClusterSize = 2;

        public Builder(Context context, MapView mapView) {
            this.context = context;
            this.mapView = mapView;
        }

        public Builder<T> setStrategy(ClusterStrategy<T> strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder<T> setMinClusterSize(int minClusterSize) {
            this.minClusterSize = minClusterSize;
            return this;
        }

        public ClusterManager<T> build() {
            return new ClusterManager<>(this);
        }
    }

    public final MapView mapView;
    public final ClusterStrategy<T> strategy;
    public final int minClusterSize;
    public final ClusterRenderer<T> renderer;
    public final List<T> items = new ArrayList<>();
    public final List<ClusterItem> clusters = new ArrayList<>();
    public boolean clusterEnabled;
    public boolean running = true;
    public IconProvider<T> iconProvider;
    public FinishListener finishListener;

    ClusterManager(Builder<T> builder) {
        mapView = builder.mapView;
        strategy = builder.strategy;
        minClusterSize = builder.minClusterSize;
        renderer = new ClusterRenderer<>(mapView.getMap());
    }

    public void setClusterEnabled(boolean enabled) {
        clusterEnabled = enabled;
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setIconProvider(IconProvider<T> iconProvider) {
        this.iconProvider = iconProvider;
    }

    public void setOnClusterFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<T> added) {
        items.addAll(added);
        cluster();
    }

    /** The items drawn alone and the groups, as the last pass left them. */
    public List<ClusterItem> getClusters() {
        return clusters;
    }

    public ClusterRenderer.MarkerCollection getMarkerCollection() {
        return renderer.markerCollection;
    }

    public ClusterRenderer.MarkerCollection getClusterMarkerCollection() {
        return renderer.clusterMarkerCollection;
    }

    public void onCameraChangeFinish(CameraPosition position) {
        cluster();
    }

    void cluster() {
        if (!running) {
            return;
        }
        clusters.clear();
        List<ClusterItem> alone = new ArrayList<>();
        List<ClusterItem> groups = new ArrayList<>();
        if (clusterEnabled) {
            for (ClusterGroup<T> group : strategy.group(items, mapView.getMap().getProjection())) {
                if (group.items.size() >= minClusterSize) {
                    group.icon = iconProvider != null ? iconProvider.getIcon(group) : group.getData().getIcon();
                    groups.add(group);
                } else {
                    alone.addAll(group.items);
                }
            }
        } else {
            alone.addAll(items);
        }
        clusters.addAll(alone);
        clusters.addAll(groups);
        renderer.render(alone, false);
        renderer.render(groups, true);
        if (finishListener != null) {
            finishListener.onClusterFinish();
        }
    }
}
