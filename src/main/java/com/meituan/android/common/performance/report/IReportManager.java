package com.meituan.android.common.performance.report;

import com.meituan.android.common.performance.cache.ICache;
import com.meituan.android.common.performance.statistics.Entity;

import java.util.Map;

/**
 * 上报管理器
 */
public interface IReportManager {

    /**
     * 上报数据
     * @param map 需要上报的数据
     */
    void startReport(Map<String, ICache<Entity>> map);

    /**
     * 上报crash数据
     */
    void startCrashReport();

    /**
     * 持久化crash数据
     * @param map 需要持久化数据
     */
    void startCrashStorage(Map<String, ICache<Entity>> map);

    /**
     * 释放上报管理器
     */
    void release();
}
