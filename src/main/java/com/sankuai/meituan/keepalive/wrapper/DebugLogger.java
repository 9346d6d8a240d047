package com.sankuai.meituan.keepalive.wrapper;

/**
 * 调试日志接口
 */
public interface DebugLogger extends KeepAliveLogger {
    /**
     * 带标签的日志
     */
    void logTagged(String tag, String... message);
}
