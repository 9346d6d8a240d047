// Stand-in for the ride module's third config holder: after an order ends its config is asked for
// again; the ride server's configs are not rebuilt, so the refresh is only counted.
package com.meituan.android.qcsc.business.config;

public final class ConfigManager3 {
    private static final ConfigManager3 INSTANCE = new ConfigManager3();
    private int refreshes;

    private ConfigManager3() {
    }

    public static ConfigManager3 getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        refreshes++;
    }

    public int getRefreshCount() {
        return refreshes;
    }
}
