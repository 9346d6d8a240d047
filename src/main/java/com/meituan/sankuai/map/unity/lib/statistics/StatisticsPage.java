package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.statistics.Statistics;

/**
 * The page that a map screen last reported as viewed (its name and values set before), on the
 * "ditu" channel; module events without a page of their own go to it.
 */
public class StatisticsPage {
    public static String pageInfoKey;

    public static void pageView(String pageInfoKey) {
        StatisticsPage.pageInfoKey = pageInfoKey;
        Statistics.getChannel("ditu").writePageView(pageInfoKey, null, null);
    }

    public static void moduleClick(String bid) {
        Statistics.getChannel("ditu").writeModelClick(pageInfoKey, bid, null, null);
    }

    public static void moduleView(String bid) {
        Statistics.getChannel("ditu").writeModelView(pageInfoKey, bid, null, null);
    }
}
