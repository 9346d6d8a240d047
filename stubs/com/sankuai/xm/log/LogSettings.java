// Stand-in for the IM SDK's log settings: whether its log also goes to logcat, kept for the process.
package com.sankuai.xm.log;

public class LogSettings {
    private static boolean logcatEnabled;

    public static boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }
}
