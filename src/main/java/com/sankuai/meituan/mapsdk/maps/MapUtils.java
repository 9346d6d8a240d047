package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Map helpers: the straight-line distance between two points; a route's polyline as points.
 */
public class MapUtils {
    private static final double EARTH_RADIUS_METERS = 6371008.8;
    /** The map SDK's config host, which its config and outline downloads go to. */
    public static final String HOST_URL = "https://mapsdk.map.example/";

    /** Meters along the great circle (haversine). */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /**
     * The points of a polyline written as "longitude,latitude" pairs joined by ';' (the order that
     * the map's services write); null for no polyline, and pairs that don't parse are skipped.
     */
    public static List<LatLng> strToLatLngs(String polyline) {
        if (polyline == null || polyline.isEmpty()) {
            return null;
        }
        List<LatLng> points = new ArrayList<>();
        for (String pair : polyline.split(";")) {
            String[] lngLat = pair.split(",");
            if (lngLat.length == 2) {
                try {
                    points.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
                } catch (NumberFormatException e) {
                    // not a point
                }
            }
        }
        return points;
    }

    /** A point written "longitude,latitude"; null when it doesn't parse. */
    public static LatLng strToLatlng(String lngLat) {
        List<LatLng> points = strToLatLngs(lngLat);
        return points == null || points.isEmpty() ? null : points.get(0);
    }

    /** The point written "longitude,latitude"; "" for none. */
    public static String latlngToStr(LatLng point) {
        return point == null ? "" : point.longitude + "," + point.latitude;
    }
}
