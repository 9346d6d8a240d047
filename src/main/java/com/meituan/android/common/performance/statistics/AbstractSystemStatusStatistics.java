package com.meituan.android.common.performance.statistics;

/**
 * A statistics kind that SystemStatusManager starts and stops as a whole (cpu, memory, crash, …).
 */
public abstract class AbstractSystemStatusStatistics extends AbstractStatisticsEntity {

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public boolean isRunning() {
        return false;
    }
}
