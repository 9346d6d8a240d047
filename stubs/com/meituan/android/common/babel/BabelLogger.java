// Stand-in for the logging SDK's report call: entries go where BabelReporter sends them (the device log).
package com.meituan.android.common.babel;

import java.util.Map;

public final class BabelLogger {
    private BabelLogger() {
    }

    public static void report(String type, String message, Map<String, Object> values) {
        BabelReporter.log(type, message, values);
    }
}
