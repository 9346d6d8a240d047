package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * A move of a map's camera.
 */
public class CameraUpdate {
    public final CameraPosition position;
    /** A box to show whole, within the padding in pixels, or null. */
    public final LatLngBounds bounds;
    public final int padding;

    public CameraUpdate(CameraPosition position) {
        this(position, null, 0);
    }

    public CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
