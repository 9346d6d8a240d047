package com.sankuai.meituan.networkdiagnostic;

import android.content.Context;

/**
 * Passed to every task by addTask; init requires hornKey.
 */
public class DiagnosticConfig {
    public String hornKey;
    public String channel;
    public String[] urls;
    public long timeoutMillis;
    public Context context;
    public long checkId;
    public String dnsDetectPrefix;
    public String[] pingHosts;
    /** Where the diagnosis is run from: the city, the device's id and the scene. */
    public long cityId;
    public String uuid;
    public String scene;
}
