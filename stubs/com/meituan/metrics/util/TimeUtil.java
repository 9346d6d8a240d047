package com.meituan.metrics.util;

/**
 * Stand-in for the metrics SDK's clock. No time server is asked here, so the network time is the
 * device's.
 */
public final class TimeUtil {

    public static long currentTimeMillisSNTP() {
        return System.currentTimeMillis();
    }
}
