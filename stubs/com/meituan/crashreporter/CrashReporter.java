// Stand-in for the crash reporter's entry: reported throwables go to the
// device log; debug output is off.
package com.meituan.crashreporter;

import android.util.Log;

public final class CrashReporter {
    public static boolean debug;

    private CrashReporter() {
    }

    public static void reportThrowable(Throwable throwable, int level, String where, boolean crash) {
        Log.e("CrashReporter", where, throwable);
    }
}
