/*
 * Sends the map screens' state events to the "ditu" channel through the helpers view and click,
 * each given the caller's page info key and screen id. Events about the map carry the map source
 * via source, and the zoom and route-list events add further keys. The permission and GPS events
 * send an empty map. The static marker type, theme colour and A/B values are public fields for
 * other code to set and read; nothing in this class reads them.
 */
package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * The map screens' state events on the "ditu" channel (map loaded, moved, zoomed; location
 * permission and GPS), and the values that later events carry (marker type, theme colour, A/B
 * value).
 */
public class StatisticsState {
    /**
     * These start at 0, and carab at an empty string, until other code assigns them.
     */
    public static int markerType;
    public static int themeColor;
    public static int uiAbValue;
    public static String carab = "";

    static void view(String pageInfoKey, String cid, String event, HashMap<String, Object> values) {
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, event, values, cid);
    }

    static void click(String pageInfoKey, String cid, String event, HashMap<String, Object> values) {
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, event, values, cid);
    }

    /**
     * Builds a fresh map on each call, so callers such as reportMapZoom can add keys without
     * touching another event's values.
     */
    static HashMap<String, Object> source(String mapSource) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mapsource", mapSource);
        return values;
    }

    public static void reportGpsClosed(String pageInfoKey, String cid) {
        view(pageInfoKey, cid, "map_gps_closed", new HashMap<String, Object>());
    }

    public static void reportGoToSettingsClick(String pageInfoKey, String cid) {
        click(pageInfoKey, cid, "map_go_to_settings", new HashMap<String, Object>());
    }

    public static void reportPermissionDenied(String pageInfoKey, String cid) {
        view(pageInfoKey, cid, "map_location_permission_denied", new HashMap<String, Object>());
    }

    public static void reportMapLoaded(String pageInfoKey, String cid, String mapSource) {
        view(pageInfoKey, cid, "map_loaded", source(mapSource));
    }

    public static void reportMapMove(String pageInfoKey, String cid, String mapSource) {
        click(pageInfoKey, cid, "map_move", source(mapSource));
    }

    public static void reportMapZoom(String pageInfoKey, String cid, String mapSource, String inOrOut) {
        HashMap<String, Object> values = source(mapSource);
        values.put("zoom", inOrOut);
        click(pageInfoKey, cid, "map_zoom", values);
    }

    /** The list of other map apps opened for a route. */
    public static void reportMapListClick(android.app.Activity activity, String mapSource, String navigationMode, String bid, String cid, String poiId, String poiName) {
        HashMap<String, Object> values = source(mapSource);
        values.put("navigationmode", navigationMode);
        values.put("poi_id", poiId);
        values.put("poi_name", poiName);
        // The bid argument becomes the event name, and no page info key is sent.
        click(null, cid, bid, values);
    }
}
