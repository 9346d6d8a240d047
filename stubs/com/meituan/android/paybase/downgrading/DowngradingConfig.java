package com.meituan.android.paybase.downgrading;

// Stands in for the payment SDK's remote downgrade switch: nothing is downgraded.
public final class DowngradingConfig {
    private static final DowngradingConfig INSTANCE = new DowngradingConfig();

    private DowngradingConfig() {
    }

    public static DowngradingConfig getInstance() {
        return INSTANCE;
    }

    /** No remote switch is set: every key reads as absent (null). */
    public String getString(String key) {
        return null;
    }

    public static boolean isDowngraded() {
        return false;
    }
}
