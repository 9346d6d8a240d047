// Stand-in for the chat library's logger (its package holds no file of the app): to the Android log.
package com.meituan.phoenix.chat.msg.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("chat", message);
    }
}
