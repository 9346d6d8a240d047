package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;

/**
 * The map screens' click and view events on the "ditu" channel.
 */
public class MapStatistics {
    /** The close of the nearby guide's pulsing tip. */
    public static void reportNearbyAnimClose(String bid, String cid) {
        Statistics.getChannel("ditu").writeModelClick(null, bid, new HashMap<String, Object>(), cid);
    }
}
