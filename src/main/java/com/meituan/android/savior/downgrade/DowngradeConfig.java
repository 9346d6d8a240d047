package com.meituan.android.savior.downgrade;

/**
 * The downgrade settings: in debug, the downgraded web pages can be inspected.
 */
public class DowngradeConfig {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }
}
