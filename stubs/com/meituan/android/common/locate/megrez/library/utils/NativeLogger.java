// Stand-in for the inertial engine's logger: a message to the Android log.
package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

public class NativeLogger {
    public static void log(String message) {
        Log.d("Megrez", message);
    }
}
