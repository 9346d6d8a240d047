package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * Makes camera moves.
 */
public class CameraUpdateFactory {
    /** A move to look at the point at the zoom level, level and north up. */
    public static CameraUpdate newLatLngZoom(com.sankuai.meituan.mapsdk.maps.model.LatLng point, float zoom) {
        return new CameraUpdate(new CameraPosition(point, zoom, 0, 0));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
