/*
 * A statistics entity with a key and paired init and release steps.
 */
package com.meituan.android.common.performance.statistics;

public interface IStatisticsEntity {
    String getKey();

    void init();

    void release();
}
