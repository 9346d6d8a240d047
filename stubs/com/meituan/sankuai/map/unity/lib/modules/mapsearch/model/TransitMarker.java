// Stand-in for the map module's transit marker model.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * A marker that the transit screen drew (a flag, an end of the line, a station) with the size of its
 * icon and where it hangs from, so that station names keep off it.
 */
public class TransitMarker {
    public final Marker marker;
    public int width;
    public int height;
    public float anchorY = 0.5f;
    public String name;

    public TransitMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public void setName(String name) {
        this.name = name;
    }
}
