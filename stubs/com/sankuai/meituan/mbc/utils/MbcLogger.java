// Stand-in for the MBC page engine's logger: to the Android log.
package com.sankuai.meituan.mbc.utils;

import android.util.Log;

public class MbcLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
