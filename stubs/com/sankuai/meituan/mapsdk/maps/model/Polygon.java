// Stand-in for the map SDK (for the React Native map view), a renderer that is not rebuilt: a polygon
package com.sankuai.meituan.mapsdk.maps.model;

import java.util.List;

public class Polygon {
    public final PolygonOptions options;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
