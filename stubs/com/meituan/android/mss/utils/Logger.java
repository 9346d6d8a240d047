// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): its log, to the Android log
package com.meituan.android.mss.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
