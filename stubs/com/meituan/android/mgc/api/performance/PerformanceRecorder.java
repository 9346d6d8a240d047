// Stand-in for the mini-game container's performance recorder: the times of the last game launch's
// start and first render, kept for the process (no metrics backend).
package com.meituan.android.mgc.api.performance;

public final class PerformanceRecorder {
    private static final PerformanceRecorder INSTANCE = new PerformanceRecorder();
    public volatile long launchStart;
    public volatile long firstRender;

    public static PerformanceRecorder getInstance() {
        return INSTANCE;
    }

    public void onAppLaunchStart(long time) {
        launchStart = time;
    }

    public void onFirstRender(long time) {
        firstRender = time;
    }
}
