package com.sankuai.waimai.niffler.report;

import android.util.Log;

/**
 * Reports a result code of the ad SDK under its metric key (601 played to the end, 602 a player
 * error, 603 a failed video download); the metrics service is not rebuilt, so they go to the log.
 */
public class Reporter {
    private static final Reporter INSTANCE = new Reporter();

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, String key) {
        Log.i("NifflerReporter", key + ": " + code);
    }
}
