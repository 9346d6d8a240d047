// Stand-in for the logging SDK's metrics log: entries go where BabelReporter sends them (the device log).
package com.meituan.android.common.babel;

import java.util.Map;

public final class MetricsLogger {
    private MetricsLogger() {
    }

    public static void log(String type, String message, Map<String, Object> values) {
        BabelReporter.log(type, message, values);
    }
}
