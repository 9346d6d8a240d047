package com.meituan.android.savior.downgrade;

/**
 * Holds the downgrade settings that the downgraded pages read.
 */
public final class DowngradeManager {
    private static final DowngradeManager INSTANCE = new DowngradeManager();
    private final DowngradeConfig config = new DowngradeConfig();

    public static DowngradeManager getInstance() {
        return INSTANCE;
    }

    public DowngradeConfig getConfig() {
        return config;
    }
}
