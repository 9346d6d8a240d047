/*
 * Lifecycle contract for a system status manager: init, start, stop, stopWithConfig.
 */
package com.meituan.android.common.performance.statistics;

public interface ISystemStatusManager {

    void init();

    void start();

    void stop();

    void stopWithConfig();

}
