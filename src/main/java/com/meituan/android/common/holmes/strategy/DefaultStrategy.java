/*
 * Default settings: tracing and checking are on, the trace limit is 300000 methods, and custom
 * report metadata is null rather than an empty map.
 */
package com.meituan.android.common.holmes.strategy;

import java.util.Map;

public class DefaultStrategy implements HolmesStrategy{

    @Override
    public int maxTraceMethodCount() {
        return 300000;
    }

    @Override
    public boolean useChecker() {
        return true;
    }

    @Override
    public boolean useTrace() {
        return true;
    }

    @Override
    public Map<String, String> customReportMetaData() {
        return null;
    }
}
