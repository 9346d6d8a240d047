// Stand-in for the link tracing SDK's logger: to the device log.
package com.meituan.android.linkbetter.analysis.utils;

import android.util.Log;

public final class LinkLogger {
    private LinkLogger() {
    }

    public static void i(String message, Throwable throwable) {
        Log.i("LinkBetter", message, throwable);
    }
}
