// Stand-in for the tunnel kit's logger: lines go to the Android log; debug lines only while the
// Android log has debug on for the tag "TunnelLogger".
package com.dianping.nvtunnelkit.logger;

import android.util.Log;

public class TunnelLogger {
    public static boolean isDebugEnabled() {
        return Log.isLoggable("TunnelLogger", Log.DEBUG);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled()) {
            Log.d(tag, message);
        }
    }
}
