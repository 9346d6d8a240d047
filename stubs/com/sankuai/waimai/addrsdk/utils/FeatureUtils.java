// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): its feature switch (on: no remote config turns it off).
package com.sankuai.waimai.addrsdk.utils;

public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
