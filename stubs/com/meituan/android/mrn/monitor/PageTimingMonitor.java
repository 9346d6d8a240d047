// Stand-in for the React Native container's page timing monitor: the
// container tells it when the page starts (onPageStart), has loaded (onPageLoaded) and first shows (onFirstShown). No JavaScript
// page renders here, so only the start is told.
package com.meituan.android.mrn.monitor;

public class PageTimingMonitor {
    public void onPageStart() {
    }

    public void onPageLoaded() {
    }

    public void onFirstShown() {
    }
}
