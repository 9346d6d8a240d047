package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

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

    /** The camera on the point, at the zoom it has (the map's default where it has none). */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(new CameraPosition(target, -1, 0, 0));
    }

    /** The camera on the box's centre, at the greatest zoom that shows it within the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** A move by pixels on the screen: nothing is drawn here, so the camera keeps looking where it did. */
    public static CameraUpdate scrollBy2(float xPixel, float yPixel) {
        return new CameraUpdate(null);
    }

    /** The camera on the box's centre, at the greatest zoom that shows it between the four paddings. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        return new CameraUpdate(new CameraPosition(new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), -1, 0, 0), bounds, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    /** The camera where it looks, at the zoom level. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(new CameraPosition(null, zoom, 0, 0));
    }
}
