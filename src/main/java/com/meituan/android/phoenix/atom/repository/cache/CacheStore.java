/*
 * Keeps named, size-bounded in-memory caches of arbitrary objects, each entry with an optional
 * expiry time. getInstance hands out one shared CacheStore per name from a static registry and
 * creates it with an LruCache on first request; getDefault is that call with a fixed name and
 * limit. Writes go through putWithTtl, which stamps each CacheEntry with an absolute expiry or -1.
 * Reads go through getOrDefault, which drops expired entries as it meets them, and getWithDefault
 * and getTyped add an exact-class check on top. Every method first asks PatchProxy whether to
 * dispatch the call and, if so, returns that result instead of running its own body.
 */
package com.meituan.android.phoenix.atom.repository.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

/**
 * 缓存数据存取工具。
 * 支持对象的存取，并支持按名字隔离存储。
 */
public final class CacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registry of shared stores keyed by name; nothing here ever removes a store from it.
     */
    public static final ArrayMap<String, CacheStore> instances = new ArrayMap<>();

    /**
     * Returns the existing store for this name when there is one, so maxCount only matters on
     * first creation: a later call with the same name and another limit gets the original bounds.
     * The class-level lock stops two first calls for one name from each creating a store.
     */
    public static synchronized CacheStore getInstance(String name, int maxCount) {
        // getOrCreate
        Object[] objects = {name, maxCount};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 5600594)) {
            return (CacheStore) PatchProxy.accessDispatch(objects, null, redirect, 5600594);
        }
        CacheStore instance = instances.get(name);
        if (instance == null) {
            // LruCache's default sizeOf counts each entry as 1, so maxCount is a number of
            // entries, and the least recently used entry is evicted once it is exceeded.
            instance = new CacheStore(name, new LruCache<String, CacheEntry>(maxCount));
            instances.put(name, instance);
        }

        return instance;
    }

    public static synchronized CacheStore getDefault() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, redirect, 15762412)) {
            return (CacheStore) PatchProxy.accessDispatch(objects, null, redirect, 15762412);
        }
        return CacheStore.getInstance("phx_cache", 10000);
    }

    /**
     * Name the store was registered under; only toString reads it here.
     */
    public String key;

    public LruCache<String, CacheEntry> entries;

    public CacheStore(String key, LruCache<String, CacheEntry> entries) {
        Object[] objects = {key, entries};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 8760138)) {
            PatchProxy.accessDispatch(objects, this, redirect, 8760138);
            return;
        }
        this.key = key;
        this.entries = entries;
    }

    /**
     * get an object from Cache
     */
    public <T> T getTyped(@NonNull String key, Type type) {
        Object[] objects = {key, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 13969682)) {
            return (T) PatchProxy.accessDispatch(objects, this, redirect, 13969682);
        }
        return getWithDefault(key, null, type);
    }

    /**
     * get an object from cache filed with key.
     * defValue is used when the key is missing or expired;
     * null is returned when the type does not match or any error happened.
     */
    public <T> T getWithDefault(@NonNull String key, T defValue, Type type) {
        Object[] objects = {key, defValue, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 6488163)) {
            return (T) PatchProxy.accessDispatch(objects, this, redirect, 6488163);
        }
        try {
            Object value = getOrDefault(key, defValue);
            if (value == null) {
                return null;
            }
            final TypeToken<?> typeToken = TypeToken.get(type);
            // 泛型类型是不能用isInstance来判断其类型的。
            if (value.getClass() == typeToken.getRawType()) {
                return (T) value;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    @Nullable
    public final <T> T getOrDefault(@NonNull String key, T defValue) {
        Object[] objects = {key, defValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 12150248)) {
            return (T) PatchProxy.accessDispatch(objects, this, redirect, 12150248);
        }
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            return defValue;
        }
        // -1 means no expiry. Otherwise the entry stays valid up to and including expiresAt:
        // stored at 1000 with ttl 500, a read at 1500 still returns it, while one at 1501 deletes
        // it and returns defValue. Expired entries leave the cache only through such reads,
        // remove, clear or LRU eviction.
        if (entry.expiresAt != -1 && entry.expiresAt < System.currentTimeMillis()) {
            entries.remove(key);
            return defValue;
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException in the caller.
        return (T) entry.value;
    }

    /**
     * remove the object filed with key from Cache and return it.
     */
    public Object remove(@NonNull String key) {
        Object[] objects = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 3015870)) {
            return PatchProxy.accessDispatch(objects, this, redirect, 3015870);
        }
        // Expiry is not checked, so an expired entry that is still stored is returned.
        final CacheEntry entry = entries.remove(key);
        if (entry == null) {
            return null;
        }
        return entry.value;
    }

    /**
     * put an object into Cache with key.
     */
    public boolean put(@NonNull String key, Object data) {
        Object[] objects = {key, data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 15349466)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, redirect, 15349466);
        }
        // A negative ttl makes the entry never expire.
        return putWithTtl(key, data, -1);
    }

    public void clear() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 7959475)) {
            PatchProxy.accessDispatch(objects, this, redirect, 7959475);
            return;
        }
        entries.evictAll();
    }

    /**
     * put an object into Cache with specific key and ttl.
     * 如果ttl <0 表示永远有效。
     *
     * @param ttl  (ms)
     */
    public boolean putWithTtl(@NonNull String key, Object data, long ttl) {
        Object[] objects = {key, data, Long.valueOf(ttl)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 13599485)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, redirect, 13599485);
        }
        // Null data is refused with false, and any existing entry for the key stays as it was.
        if (data == null) {
            return false;
        }
        // Every negative ttl becomes -1. With ttl 0 the entry is valid only while the clock still
        // reads the current millisecond. A ttl large enough to overflow the sum gives a negative
        // expiry, which reads treat as already passed.
        long expiresAt = ttl < 0 ? -1 : System.currentTimeMillis() + ttl;
        // Replaces any earlier entry under the same key, and the new entry counts as most recently
        // used.
        entries.put(key, new CacheEntry(expiresAt, data));
        return true;
    }

    @Override
    public String toString() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, 13278423)) {
            return (String) PatchProxy.accessDispatch(objects, this, redirect, 13278423);
        }
        // hashCode is not overridden, so this is Object's identity-based hash, which tells stores
        // with the same name apart.
        return key + "@" + Integer.toHexString(hashCode());

    }

    public static final class CacheEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Absolute expiry in milliseconds on the System.currentTimeMillis clock, or -1 for never.
         */
        public long expiresAt;
        public Object value;

        public CacheEntry(long expiresAt, Object value) {
            Object[] objects = {Long.valueOf(expiresAt), value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, 12949762)) {
                PatchProxy.accessDispatch(objects, this, redirect, 12949762);
                return;
            }
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
