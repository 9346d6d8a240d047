package com.sankuai.meituan.mbc.data;

/**
 * 数据工厂的服务键
 */
public interface DataKeyTypeAdapter {
}
