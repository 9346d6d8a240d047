package com.meituan.android.common.tcreporter;

import android.util.Log;

/**
 * Stand-in for the maker's crash reporter. Its backend is not part of this build, so a report is
 * written to the log.
 */
public class ExceptionReporter {

    public static void report(Throwable throwable, ReportExtra extra) {
        Log.w("ExceptionReporter", extra == null ? "" : extra.category + " " + extra.tag, throwable);
    }
}
