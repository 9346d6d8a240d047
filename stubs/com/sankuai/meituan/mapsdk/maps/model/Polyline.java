// Stand-in for the map SDK (for the route screen's tabs), a renderer that is not rebuilt: a line on a map
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

public class Polyline {
    private static int lastId;
    public final PolylineOptions options;
    private final List<Polyline> owner;
    private final String id;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.options = options;
        this.owner = owner;
        synchronized (Polyline.class) {
            this.id = "polyline" + (++lastId);
        }
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        owner.remove(this);
    }
}
