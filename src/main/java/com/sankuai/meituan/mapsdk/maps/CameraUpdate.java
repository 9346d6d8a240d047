package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * A move of a map's camera.
 */
public class CameraUpdate {
    public final CameraPosition position;
    /** A box to show whole, between the paddings in pixels from the view's sides, or null. */
    public final LatLngBounds bounds;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;

    public CameraUpdate(CameraPosition position) {
        this(position, null, 0, 0, 0, 0);
    }

    public CameraUpdate(CameraPosition position, LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.position = position;
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
