// Stand-in for the clipper SDK's statistics: no statistics backend, so values go to the log.
package com.meituan.android.elsa.clipper.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ClipperStatistics {
    private static final ClipperStatistics INSTANCE = new ClipperStatistics();

    public static ClipperStatistics getInstance(Context context) {
        return INSTANCE;
    }

    public void recordValue(String key, float value) {
        Log.i("ClipperStatistics", key + "=" + value);
    }

    public void recordValueWithParams(String key, float value, Map<String, String> params) {
        Log.i("ClipperStatistics", key + "=" + value + " " + params);
    }
}
