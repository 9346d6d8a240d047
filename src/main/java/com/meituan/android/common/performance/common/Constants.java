/*
 * Shared constants: server endpoints built on BASE_URL, the JSON keys of the config reply, retry
 * settings, the status values kept in Configuration, API error codes and key names.
 */
package com.meituan.android.common.performance.common;

public class Constants {
    public static final String BASE_URL = "https://perf.example/";
    public static final String REPORT_URL = Constants.BASE_URL + "api/collect";
    public static final String CONFIG_URL = Constants.BASE_URL + "api/mobile/switches/v2";
    public static final String PERFORMANCE_URL = Constants.BASE_URL + "api/mobile/v2";
    public static final String API_ERROR_URL = Constants.BASE_URL + "api/mobile/error/v2";
    public static final String API_COLLECT_PARAM = "?token=";
    /**
     * Top-level keys that getConfigInfo reads from the config reply; a missing flag reads as
     * false.
     */
    public static final String SAMPLE_HIT = "sampleHit";
    public static final String API_ERROR = "apiError";
    public static final String CONFIG = "config";
    public static final String STATUS = "status";
    public static final String ERROR = "error";
    public static final int PERIOD = 60;

    /**
     * The total number of config requests getConfigInfo makes. After each failed request it sleeps
     * for DEFAULT_TRY_COUNT_SLEEP_TIME milliseconds.
     */
    public static final int DEFAULT_TRY_COUNT_IF_FAIL = 2;
    public static final long DEFAULT_TRY_COUNT_SLEEP_TIME = 1000L;
    public static final int API_ERR_REPORT_TIME = 5000;

    /**
     * Values of Configuration's status: INIT from construction, then OPEN when the reply's
     * apiError is true, otherwise CLOSE.
     */
    public static final class Status {
        public static final int INIT = 0;
        public static final int OPEN = 1;
        public static final int CLOSE = 2;

    }

    public class APIErrorCode {
        public static final int UNKNOWN = 0;
        public static final int FORMAT = 1;
        public static final int MISSING = 2;
        public static final int IMAGE = 3;
        public static final int AUTH = 4;

    }

    public static final class KeyNode {
        public static final String KEY_CPU = "cpu";
        public static final String KEY_MEMORY = "memory";
        public static final String KEY_NETWORK = "network";
        public static final String KEY_FPS = "fps";
        public static final String KEY_LOAD_TIME = "loadTime";
        public static final String KEY_CRASH = "crash";
        public static final String KEY_ENV = "env";
        public static final String KEY_TSD = "tsd";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_BUSINESS_ERR = "businessErr";
        public static final String KEY_API_ERR = "apiErr";
        public static final String KEY_LOGS = "logs";
        public static final String KEY_CUSTOMIZE = "Customize";
    }
}
