package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * The route screen's click and view events on the "ditu" channel. A screen's own instance carries
 * its page: the map source, location type, the place it was opened for and the taxi A/B value.
 */
public class RouteStatistics {
    public static final RouteStatistics INSTANCE = new RouteStatistics();
    static final String ROUTE_CID = "c_ditu_vjhh2opz";

    public String pageInfoKey;
    public final HashMap<String, Object> pageParams = new HashMap<>();

    public void initPageParams(String pageInfoKey, String mapSource, String locationType, String poiId, String poiName, String distance, String carab) {
        this.pageInfoKey = pageInfoKey;
        pageParams.put("mapsource", mapSource);
        pageParams.put("locationtype", locationType);
        pageParams.put("poi_id", poiId);
        pageParams.put("poi_name", poiName);
        pageParams.put("distance", distance);
        pageParams.put("carab", carab);
    }

    HashMap<String, Object> values(HashMap<String, Object> data) {
        HashMap<String, Object> values = new HashMap<>(pageParams);
        if (data != null) {
            values.putAll(data);
        }
        return values;
    }

    public void reportClick(String bid, HashMap<String, Object> data) {
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, bid, values(data), ROUTE_CID);
    }

    public void reportView(String bid, HashMap<String, Object> data) {
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, bid, values(data), ROUTE_CID);
    }

    /** The two ends of a riding route asked for. */
    public void reportRidingParams(HashMap<String, Object> data) {
        reportView("b_ditu_riding_params_mv", data);
    }

    /** The tab and end marker kind of the route shown first. */
    public void reportRouteParams(HashMap<String, Object> data) {
        reportView("b_ditu_route_params_mv", data);
    }
}
