// Stand-in for the IM SDK's logger: to the Android log under the caller's tag, format and arguments
// as String.format takes them.
package com.sankuai.xm.log;

import android.util.Log;

public class Logger {
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
