/*
 * Holds a process-wide LRU of byte arrays keyed by string, reached through the lazily created
 * Holder singleton; get2 and put2 are synchronized and do nothing while the global memory cache is
 * disabled.
 */
package com.dianping.imagemanager.image.cache.memory;

import android.util.LruCache;

import com.dianping.imagemanager.base.ImageEnvironment;

/**
 * Small LruCache of raw image bytes keyed by string.
 */
public class MemoryCacheHolder {

    public LruCache<String, byte[]> cache;

    public MemoryCacheHolder() {
        // With LruCache's default sizing, each entry counts as 1, so this holds five arrays.
        createCache(5);
    }

    public static MemoryCacheHolder getInstance() {
        return MemoryCacheHolder.Holder.INSTANCE;
    }

    public final LruCache<String, byte[]> getCache() {
        if (null == cache) {
            createCache(5);
        }
        return cache;
    }

    public synchronized byte[] get2(final String key) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return null;
        }
        if (key == null) {
            return null;
        }

        byte[] bytes;
        bytes = getCache().get(key);
        if (bytes != null) {
            return bytes;
        }
        getCache().remove(key);
        return null;
    }

    public synchronized boolean put2(final String key, byte[] value) {
        if (!ImageEnvironment.getInstance().isGlobalMemCacheEnabled()) {
            return false;
        }
        if (key == null) {
            return false;
        }
        // LruCache.put throws NullPointerException on a null value, so callers must pass non-null
        // bytes.
        getCache().put(key, value);
        return true;
    }

    public final void createCache(int maxSize) {
        // Replacing the instance drops every entry held so far.
        cache = new LruCache<>(maxSize);
    }

    public static class Holder {

        public static final MemoryCacheHolder INSTANCE = new MemoryCacheHolder();
    }

}
