package com.sankuai.meituan.skyeye.library.core;

import java.util.Map;

/**
 * The Skyeye monitor's settings and its report entry: a business's failure goes to the reporter.
 */
public final class SkyeyeSettings {
    private SkyeyeSettings() {
    }

    public static void report(String business, String module, String type, String description, Map<String, Object> info) {
        SkyeyeReporter.reportFail(business, module, type, description, info);
    }
}
