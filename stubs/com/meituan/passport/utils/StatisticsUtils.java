// Stand-in for the sign-in SDK's statistics helper: events are logged, not sent.
package com.meituan.passport.utils;

import android.util.Log;

import java.util.Map;

public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static void reportEvent(Object page, String bid, String cid) {
        Log.d("PassportEvent", bid + " on " + cid);
    }

    public static void reportEvent(Object page, String bid, String cid, Map<String, Object> values) {
        Log.d("PassportEvent", bid + " on " + cid + " " + values);
    }
}
