package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

/** Views and taps of the map screens' modules on the "ditu" channel, on the page last viewed. */
public class Statistics3 {
    public static void logEvent(String bid, Map<String, Object> values) {
        Statistics.getChannel("ditu").writeModelView(StatisticsPage.pageInfoKey, bid, values, null);
    }

    public static void logClick(String bid, Map<String, Object> values) {
        Statistics.getChannel("ditu").writeModelClick(StatisticsPage.pageInfoKey, bid, values, null);
    }
}
