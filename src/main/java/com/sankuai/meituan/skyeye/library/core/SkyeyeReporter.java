package com.sankuai.meituan.skyeye.library.core;

import android.util.Log;

import java.util.Map;

/**
 * Reports a business's failures to the Skyeye monitor; here they go to the device log.
 */
public final class SkyeyeReporter {
    private SkyeyeReporter() {
    }

    public static void reportFail(String business, String module, String type, String description, Map<String, Object> info) {
        Log.w("Skyeye", business + "/" + module + " " + type + ": " + description + " " + info);
    }
}
