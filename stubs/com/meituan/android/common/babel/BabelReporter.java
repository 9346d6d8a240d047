package com.meituan.android.common.babel;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the logging SDK's reporter. Its backend is not part of this build, so a log of a
 * type is written to the device log under the tag "Babel".
 */
public final class BabelReporter {

    public static void log(String type, String message, Map<String, Object> optional) {
        Log.i("Babel", type + " " + message + (optional == null ? "" : " " + optional));
    }
}
