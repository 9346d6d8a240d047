package com.sankuai.meituan.mbc.data;

/**
 * 异步数据的服务键
 */
public interface DataItemType {
}
