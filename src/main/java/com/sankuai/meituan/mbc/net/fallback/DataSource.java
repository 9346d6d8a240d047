/*
 * Indices of the three data sources; fallback walks from higher indices toward FALLBACK.
 */
package com.sankuai.meituan.mbc.net.fallback;

public @interface DataSource {

    /**
     * 默认降级数据
     */
    int FALLBACK = 0;

    /**
     * 缓存数据
     */
    int CACHE = 1;

    /**
     * 网络数据
     */
    int NET = 2;

    /**
     * 数据源个数
     */
    int size = 3;
}
