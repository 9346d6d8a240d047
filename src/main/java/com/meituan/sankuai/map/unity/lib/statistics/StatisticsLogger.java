package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * The map screens' module events on the "ditu" channel with the map source, on the page last
 * viewed (or the given page id).
 */
public class StatisticsLogger {
    public static final StatisticsLogger instance = new StatisticsLogger();

    HashMap<String, Object> values(String mapSource, HashMap<String, Object> params) {
        HashMap<String, Object> values = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        values.put("mapsource", mapSource);
        return values;
    }

    public void moduleClick(String mapSource, String bid, String cid, HashMap<String, Object> params) {
        Statistics.getChannel("ditu").writeModelClick(StatisticsPage.pageInfoKey, bid, values(mapSource, params), cid);
    }

    public void moduleView(String mapSource, String bid, String cid, HashMap<String, Object> params) {
        Statistics.getChannel("ditu").writeModelView(StatisticsPage.pageInfoKey, bid, values(mapSource, params), cid);
    }
}
