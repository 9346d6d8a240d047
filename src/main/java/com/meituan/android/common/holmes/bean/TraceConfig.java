/*
 * Holds three trace switches (enabled, logging and dumping) as plain booleans that start false and
 * change only through their setters.
 */
package com.meituan.android.common.holmes.bean;

public class TraceConfig {
    /**
     * Type string for trace configuration; nothing in this class reads it.
     */
    public static final String TYPE_TRACE = "holmes_trace";
    private boolean enableDump;
    private boolean enableLog;
    private boolean enabled;

    public boolean isEnableDump() {
        return this.enableDump;
    }

    public boolean isEnableLog() {
        return this.enableLog;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnableDump(boolean enableDump) {
        this.enableDump = enableDump;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
