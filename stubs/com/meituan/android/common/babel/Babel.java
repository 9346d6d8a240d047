package com.meituan.android.common.babel;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the logging SDK's entry point: init sets up its manager, and a log goes where the
 * reporter sends it.
 */
public final class Babel {

    public static void init(Context context) {
        BabelManager.init(context, "babel", "babel");
    }

    public static void log(String type, String message) {
        BabelReporter.log(type, message, null);
    }

    public static void log(String type, String message, Map<String, Object> optional) {
        BabelReporter.log(type, message, optional);
    }
}
