/*
 * A loading-time measurement marked by one start call and one end call.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

public interface ILoadingTimeStatistics {
    void start();

    void end();
}
