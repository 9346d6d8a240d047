/*
 * Forwards each analytics call unchanged to AnalyticsReporter.logEvent, picking the overload by
 * argument count; no checks or defaults are added here.
 */
package com.meituan.android.pay.utils;

import com.meituan.android.paybase.common.analyse.AnalyticsReporter;

import java.util.Map;

/** The hybrid cashier's analytics, handed to the pay SDK's reporter. */
public final class PayAnalytics {
    private PayAnalytics() {
    }

    public static void sendClick(String bid, Map<String, Object> params) {
        AnalyticsReporter.logEvent(bid, params);
    }

    public static void sendEvent(String name, Map<String, Object> params, String extra) {
        AnalyticsReporter.logEvent(name, params, extra);
    }

    /**
     * The arguments pass on in the same order: cid, then bid, then name, then params.
     */
    public static void sendEventWithParams(String cid, String bid, String name, Map<String, Object> params) {
        AnalyticsReporter.logEvent(cid, bid, name, params);
    }
}
