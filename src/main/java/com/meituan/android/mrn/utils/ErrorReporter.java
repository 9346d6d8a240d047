package com.meituan.android.mrn.utils;

import android.util.Log;

/**
 * Reports the container's errors: to the Android log under the given tag.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String tag, Throwable error) {
        Log.e(tag == null || tag.isEmpty() ? "MRN" : tag, "mrn error", error);
    }
}
