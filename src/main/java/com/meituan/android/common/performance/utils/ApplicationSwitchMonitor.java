package com.meituan.android.common.performance.utils;

/**
 * Told when the app's first activity starts (foreground) and its last one stops (background).
 */
public interface ApplicationSwitchMonitor {
    void applicationEnterForeground();

    void applicationEnterBackground();
}
