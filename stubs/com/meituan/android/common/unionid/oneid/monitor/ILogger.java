package com.meituan.android.common.unionid.oneid.monitor;

import org.json.JSONObject;

/**
 * Stand-in for the union-id SDK's report hook.
 */
public interface ILogger {
    void logReport(JSONObject report);
}
