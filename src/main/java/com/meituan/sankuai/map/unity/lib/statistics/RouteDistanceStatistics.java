package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * How far the place that the route screen was opened for lies, by map source.
 */
public class RouteDistanceStatistics {
    public static void record(String mapSource, double distance) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mapsource", mapSource);
        values.put("distance", distance);
        Statistics.getChannel("ditu").writeModelView(null, "b_ditu_route_distance_mv", values, RouteStatistics.ROUTE_CID);
    }
}
