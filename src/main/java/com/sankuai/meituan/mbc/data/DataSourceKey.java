/*
 * Reports a page-data error by business, type and message, with extra fields.
 */
package com.sankuai.meituan.mbc.data;

import java.util.Map;

/**
 * 数据源：上报页面数据的异常
 */
public interface DataSourceKey {
    void report(String business, String type, String message, Map<String, Object> extra);
}
