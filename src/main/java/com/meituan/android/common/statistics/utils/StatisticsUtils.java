package com.meituan.android.common.statistics.utils;

/**
 * State of the analytics module: whether the device clock can be trusted for event times (a clock
 * or time-zone change makes it untrusted until the time is checked again).
 */
public class StatisticsUtils {
    private static volatile boolean timeValid = true;

    public static void setTimeValid(boolean valid) {
        timeValid = valid;
    }
}
