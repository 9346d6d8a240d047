package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

/**
 * Screen points and coordinates of a map's view: the camera's target at the view's centre, 360
 * degrees over 256 pixels at zoom 0, each zoom level doubling that; a camera not yet moved to a
 * place looks at 0,0.
 */
public class Projection {
    private final MTMap map;

    Projection(MTMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.getZoomLevel()));
    }

    private LatLng center() {
        LatLng target = map.getCameraPosition() == null ? null : map.getCameraPosition().target;
        return target == null ? new LatLng(0, 0) : target;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng center = center();
        double step = degreesPerPixel();
        return new LatLng(center.latitude - (point.y - map.viewHeight / 2.0) * step, center.longitude + (point.x - map.viewWidth / 2.0) * step);
    }

    public Point toScreenLocation(LatLng point) {
        LatLng center = center();
        double step = degreesPerPixel();
        return new Point((int) Math.round(map.viewWidth / 2.0 + (point.longitude - center.longitude) / step),
                (int) Math.round(map.viewHeight / 2.0 - (point.latitude - center.latitude) / step));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, map.viewHeight)), fromScreenLocation(new Point(map.viewWidth, 0)));
    }
}
