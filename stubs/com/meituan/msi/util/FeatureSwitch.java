// Stand-in for the MSI container's feature switches, which its remote config turns on: no config
// server runs here, so every switch is off.
package com.meituan.msi.util;

public final class FeatureSwitch {
    public static boolean isEnabled(String key) {
        return false;
    }
}
