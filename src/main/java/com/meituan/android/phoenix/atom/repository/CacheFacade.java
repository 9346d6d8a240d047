/*
 * Static shortcuts over the inherited memory cache for typed reads, writes and removals, plus an
 * evict that also deletes the disk-cache entry.
 */
package com.meituan.android.phoenix.atom.repository;

import java.lang.reflect.Type;

public final class CacheFacade extends CacheProvider {

    public static <ResultType> ResultType get(final String key, final Type type) {
        return getMemoryCache().getTyped(key, type);
    }

    public static boolean put(final String key, final Object value) {
        return getMemoryCache().put(key, value);
    }

    public static void remove(final String key) {
        getMemoryCache().remove(key);
    }

    /**
     * Unlike remove, this clears both cache tiers.
     */
    public static void evict(final String key) {
        getMemoryCache().remove(key);

        getDiskCache().delete(key);
    }
}
