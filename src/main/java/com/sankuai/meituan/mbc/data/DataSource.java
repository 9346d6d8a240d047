package com.sankuai.meituan.mbc.data;

/**
 * 动态数据源的服务键
 */
public interface DataSource {
}
