package com.meituan.android.imsdk.chat.utils;

import android.util.Log;

/** The IM integration's log, to the Android log. */
public class IMLogger {
    public static void log(String tag, String message) {
        Log.i("IMSDK" + tag, message);
    }
}
