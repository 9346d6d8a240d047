/*
 * Passes a custom event name and its params straight to PayAnalytics.reportCustomEvent, unchanged.
 */
package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.pay.common.analyse.PayAnalytics;

import java.util.Map;

/**
 * Custom analytics events of the pay pages.
 */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static void reportCustomEvent(String event, Map<String, Object> params) {
        PayAnalytics.reportCustomEvent(event, params);
    }
}
