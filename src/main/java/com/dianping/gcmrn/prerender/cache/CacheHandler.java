/*
 * Defines a pluggable converter that turns one JSON cache entry into a CacheItem, chosen by its
 * type string.
 */
package com.dianping.gcmrn.prerender.cache;

import com.dianping.gcmrn.prerender.cache.model.CacheItem;

import org.json.JSONObject;

/**
 * 缓存数据处理器
 */
public interface CacheHandler {
    /**
     * 返回处理类型
     */
    String getType();

    CacheItem createModel(JSONObject cacheItem);
}
