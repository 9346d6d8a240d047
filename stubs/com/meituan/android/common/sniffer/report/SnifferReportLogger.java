package com.meituan.android.common.sniffer.report;

import android.util.Log;

/**
 * Stand-in for the sniffer SDK's own error log.
 */
public final class SnifferReportLogger {

    public static void error(String type, String message, Throwable throwable) {
        Log.e("Sniffer", type + " " + message, throwable);
    }
}
