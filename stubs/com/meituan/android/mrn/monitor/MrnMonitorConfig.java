// Stand-in for the React Native container's monitor settings: the first-screen (FMP) debug switch is kept; no debug panel is drawn here.
package com.meituan.android.mrn.monitor;

public class MrnMonitorConfig {
    public static volatile boolean fmpDebug;
}
