// Stand-in for the map module's distance helper: meters as whole meters, or kilometers with one
// decimal from a kilometer on.
package com.meituan.sankuai.map.unity.lib.utils;

import java.text.DecimalFormat;

public class DistanceFormatter {
    public static final DecimalFormat KILOMETER_FORMAT = new DecimalFormat("#.#");
    public static final DecimalFormat METER_FORMAT = new DecimalFormat("#");

    public static String formatDistance(double meters) {
        return meters >= 1000 ? KILOMETER_FORMAT.format(meters / 1000) + "公里" : METER_FORMAT.format(meters) + "米";
    }
}
