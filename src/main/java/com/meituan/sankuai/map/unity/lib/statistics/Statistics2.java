package com.meituan.sankuai.map.unity.lib.statistics;

import com.meituan.android.common.babel.Babel;

/**
 * The map module's error log: a failed request's "port:code:message", logged for the module.
 */
public final class Statistics2 {
    public interface Reporter {
        void report(String error);
    }

    public static final Statistics2 INSTANCE = new Statistics2();
    public static final Reporter reporter = Statistics2::logError;

    public void reportError(String error) {
        logError(error);
    }

    public static void logError(String error) {
        Babel.log("map_unity_error", error);
    }
}
