/*
 * Holds the fields every cached prerender entry shares; a new entry starts not preloaded, with
 * timestamp -1 and an empty extras map.
 */
package com.dianping.gcmrn.prerender.cache.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class CacheItem {
    public String key;
    public Set<String> tags;
    public boolean preloaded;
    public long timestamp;
    public Map<String, String> extras;

    public CacheItem() {
        this.preloaded = false;
        this.timestamp = -1L;
        this.extras = new HashMap<String, String>();
    }
}
