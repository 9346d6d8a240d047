// Stand-in for the IM SDK's event monitor: nothing is reported.
package com.sankuai.xm.monitor;

public class MonitorReporter {
    public static void reportEvent(String event) {
    }
}
