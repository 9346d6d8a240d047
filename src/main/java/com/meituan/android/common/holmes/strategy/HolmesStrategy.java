/*
 * Options a strategy supplies: whether tracing and checking run, a method-count limit, and extra
 * metadata for reports.
 */
package com.meituan.android.common.holmes.strategy;

import java.util.Map;

public interface HolmesStrategy {
    int maxTraceMethodCount();

    boolean useChecker();

    boolean useTrace();

    Map<String, String> customReportMetaData();
}
