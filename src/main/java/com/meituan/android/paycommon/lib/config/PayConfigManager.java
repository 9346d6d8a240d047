/*
 * Returns the single PayConfig instance that PayConfig creates when its class loads.
 */
package com.meituan.android.paycommon.lib.config;

/**
 * The pay pages' configuration.
 */
public final class PayConfigManager {

    private PayConfigManager() {
    }

    public static PayConfig getConfig() {
        return PayConfig.CONFIG;
    }
}
