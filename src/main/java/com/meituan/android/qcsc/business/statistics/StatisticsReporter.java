package com.meituan.android.qcsc.business.statistics;

import android.util.Log;

/**
 * The ride module's order funnel statistics: each step (its name, the places and car types it
 * concerns, the server's answer) goes to the device log.
 */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void report(String step, Object start, Object end, Object carTypes, Object answer) {
        Log.i("QcscStatistics", step + " " + start + " " + end + " " + carTypes + " " + answer);
    }
}
