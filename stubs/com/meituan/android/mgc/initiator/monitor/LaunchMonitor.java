// Stand-in for the mini-game container's launch monitor: the monitoring backend is not rebuilt, so
// a finished launch's time is written to the Android log and kept for the process.
package com.meituan.android.mgc.initiator.monitor;

import android.content.Context;
import android.util.Log;

public final class LaunchMonitor {
    private static final LaunchMonitor INSTANCE = new LaunchMonitor();
    private volatile long lastLaunchTime = -1;

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }

    public void reportLaunchFinish(Context context, long time) {
        lastLaunchTime = time;
        Log.i("LaunchMonitor", "launch finished in " + time + " ms");
    }

    /** The time of the last finished launch, or -1. */
    public long getLastLaunchTime() {
        return lastLaunchTime;
    }
}
