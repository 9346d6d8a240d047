/*
 * Writes the search screen's and point selector's events to the "ditu" channel. Most reports go
 * through write, which attaches only the map source and picks a click or view record from its
 * flag. The caller supplies the page info key each time.
 */
package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * The search and point selector screens' events on the "ditu" channel: what was shown and what was
 * tapped, with the map source.
 */
public class StatisticsHelper {
    /**
     * The screen id attached to every event sent through write.
     */
    static final String SEARCH_CID = "c_ditu_ebelyzzg";

    /**
     * The same event name serves both kinds. For example, "search_result" is a view when results
     * show and a click when one is tapped; only the flag tells them apart.
     */
    static void write(boolean click, String pageInfoKey, String event, String mapSource) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mapsource", mapSource);
        if (click) {
            Statistics.getChannel("ditu").writeModelClick(pageInfoKey, event, values, SEARCH_CID);
        } else {
            Statistics.getChannel("ditu").writeModelView(pageInfoKey, event, values, SEARCH_CID);
        }
    }

    public static void reportSelectPointClick(String pageInfoKey, String mapSource) {
        write(true, pageInfoKey, "search_select_point", mapSource);
    }

    public static void reportMyLocationClick(String pageInfoKey, String mapSource) {
        write(true, pageInfoKey, "search_my_location", mapSource);
    }

    public static void reportMyLocationShow(String pageInfoKey, String mapSource) {
        write(false, pageInfoKey, "search_my_location", mapSource);
    }

    public static void reportSearchResultClick(String pageInfoKey, String mapSource) {
        write(true, pageInfoKey, "search_result", mapSource);
    }

    public static void reportSearchResultShow(String pageInfoKey, String mapSource) {
        write(false, pageInfoKey, "search_result", mapSource);
    }

    public static void reportHistoryItemClick(String pageInfoKey, String mapSource) {
        write(true, pageInfoKey, "search_history", mapSource);
    }

    /** The place confirmed on the point selector, how the selector was opened and which row it was. */
    public static void reportSelect(String pageInfoKey, String mapSource, int methodCall, int position) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mapsource", mapSource);
        values.put("methodcall", methodCall);
        values.put("index", position);
        // Uses its own screen id, not SEARCH_CID, and builds its values itself because it carries
        // two numbers besides the map source.
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, "point_select_confirm", values, "c_ditu_e9sytfs1");
    }

    public static void reportHistoryShow(String pageInfoKey, String mapSource) {
        write(false, pageInfoKey, "search_history", mapSource);
    }
}
