// Stand-in for the Neo framework's error-code reporter: with no monitoring backend, a code goes to
// the Android log.
package com.meituan.android.neohybrid.report;

import android.util.Log;

public final class CatReporter {
    private CatReporter() {
    }

    public static void report(String action, int code) {
        Log.i("CatReporter", action + " " + code);
    }
}
