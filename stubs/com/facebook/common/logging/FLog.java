// Stand-in for fbjni's logging facade: messages go to the Android log (l: info, x: error, g: error
// with its throwable).
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void l(String tag, String message) {
        Log.i(tag, message);
    }

    public static void x(String tag, String message) {
        Log.e(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
