package com.meituan.android.paybase.downgrading;

// Stands in for the payment SDK's remote downgrade switch: nothing is downgraded.
public final class DowngradingConfig {
    private DowngradingConfig() {
    }

    public static boolean isDowngraded() {
        return false;
    }
}
