package com.sankuai.meituan.mbc.business.item.dynamic;

import com.sankuai.meituan.mbc.data.DataSource;

/**
 * 动态条目的数据源
 */
public class DynamicDataSource implements DataSource {
}
