// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): rounds a number to the given decimals (half up).
package com.sankuai.waimai.addrsdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
