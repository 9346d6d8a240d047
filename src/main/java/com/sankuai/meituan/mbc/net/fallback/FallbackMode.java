/*
 * Per-component fallback decisions that resolveOperation maps to OperationType; DEFAULT defers to
 * the component's fallbackAllowed flag.
 */
package com.sankuai.meituan.mbc.net.fallback;

public @interface FallbackMode {
    /**
     * 降级mode,采用降级数据展示
     */
    int FALLBACK = 2;

    /**
     * 降级mode,丢弃数据
     */
    int DROP = 1;

    /**
     * 按照mbc内部逻辑实现降级
     */
    int DEFAULT = 0;

    /**
     * 表示没有降级
     */
    int NONE = -1;
}
