// Stand-in for the ride module's start-up trace: the time from the process's start to the home
// screen's first resume goes to the device log.
package com.meituan.android.qcsc.cab.util;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

public final class InitTrace {
    private static boolean traced;

    private InitTrace() {
    }

    public static void trace() {
        if (!traced) {
            traced = true;
            Log.i("QcscInitTrace", "home ready " + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + " ms");
        }
    }
}
