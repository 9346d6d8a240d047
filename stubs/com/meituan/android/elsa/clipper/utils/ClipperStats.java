// Stand-in for the clipper SDK's session stats: no metrics backend, so values go to the log; a
// session's JSON complexity is not measured here ("0").
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ClipperStats {
    private static final ClipperStats INSTANCE = new ClipperStats();
    private volatile String businessId;

    public static ClipperStats getInstance(Context context) {
        return INSTANCE;
    }

    public static String getJsonComplexity(String cacheKey) {
        return "0";
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void report(String key, float value, Map<String, String> params) {
        Log.i("ClipperStats", businessId + " " + key + "=" + value + " " + params);
    }

    public void reportValue(String key, float value) {
        Log.i("ClipperStats", businessId + " " + key + "=" + value);
    }
}
