// The keep-alive wrapper's logger hooks.
package com.sankuai.meituan.keepalive.wrapper;

public interface SdkLogger {
    void logError(String message, Throwable error);

    void logMetric(int key, long value);

    void logTagged(String tag, String... values);

    /** The SDK is ready. */
    void onInitSuccess();

    void logInfo(String key, String value);
}
