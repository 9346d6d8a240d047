// Stand-in for the map module's logger: to the device log.
package com.meituan.sankuai.map.unity.lib.utils;

import android.util.Log;

public class LogUtils2 {
    public static void info(String message) {
        Log.i("map", message);
    }

    public static void log(String message) {
        Log.d("map", message);
    }
}
