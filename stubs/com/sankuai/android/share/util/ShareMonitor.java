// Stand-in for the share SDK's monitor: its success, warning and error reports go to the Android log.
package com.sankuai.android.share.util;

import android.util.Log;

public class ShareMonitor {
    public static void reportSuccess(String key) {
        Log.i("ShareMonitor", key + " success");
    }

    public static void reportWarning(String key, String message) {
        Log.w("ShareMonitor", key + " " + message);
    }

    public static void reportError(String key, String message) {
        Log.e("ShareMonitor", key + " " + message);
    }
}
