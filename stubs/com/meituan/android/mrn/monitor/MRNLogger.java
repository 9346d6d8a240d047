// Stand-in for the React Native container's logger: to the Android log.
package com.meituan.android.mrn.monitor;

import android.util.Log;

public class MRNLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
