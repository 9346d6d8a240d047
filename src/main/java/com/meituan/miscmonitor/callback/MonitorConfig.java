package com.meituan.miscmonitor.callback;

/**
 * Description: IO监控的配置回调
 */
public interface MonitorConfig extends LibraryLoadCallback {
    /**
     * 时长阈值
     *
     * @return 阈值
     */
    int getThreshold();
    int getLimit();

    /**
     * @return 优先级
     */
    int getPriority();

    /**
     * 跳过检测的列表
     *
     * @return 跳过检测的列表
     */
    String[] getIgnoredPaths();

    /**
     * 是否在子线程监控
     *
     * @return true/false
     */
    boolean isAsync();

    /**
     * IOMonitorPlugin checks this in both init() and start(). A false result at either point stops
     * there.
     */
    boolean enable();

}
