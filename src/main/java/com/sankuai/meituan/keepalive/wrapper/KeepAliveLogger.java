/*
 * Logging callback taking string info entries, Throwable errors, int-keyed long metrics and a
 * flush.
 */
package com.sankuai.meituan.keepalive.wrapper;

/**
 * 日志接口
 */
public interface KeepAliveLogger {
    /**
     * 记录信息日志
     */
    void logInfo(String key, String value);

    /**
     * 记录错误日志
     */
    void logError(String key, Throwable error);

    /**
     * 记录指标数据
     */
    void logMetric(int key, long value);

    void flush();
}
