package com.sankuai.waimai.niffler.report;

import android.util.Log;

/**
 * Reports the ad SDK's faults (an ad that could not be parsed, a player error) with their data; the
 * ad reporting service is not rebuilt, so they go to the device log.
 */
public final class EventReporter {
    private static final String TAG = "NifflerEvent";

    private EventReporter() {
    }

    public static void report(String data) {
        Log.w(TAG, data);
    }

    public static void report(String event, String data) {
        Log.w(TAG, event + ": " + data);
    }
}
