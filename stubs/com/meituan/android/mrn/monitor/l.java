// Stand-in for the React Native container's page timing monitor under its shrunk name: the
// container tells it when the page starts (n), has loaded (b) and first shows (m). No JavaScript
// page renders here, so only the start is told.
package com.meituan.android.mrn.monitor;

public class l {
    public void n() {
    }

    public void b() {
    }

    public void m() {
    }
}
