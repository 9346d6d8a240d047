/*
 * Process-wide store for prefetch results, keyed by string, built on three concurrent maps:
 * waiting callbacks, cached entries and last known statuses. Results arrive through putSuccess or
 * putError. If a callback is registered for the key, it gets the result at once and is dropped,
 * and the result is cached only when persist is set. With no callback, the result is always cached
 * for a later reader. getEntry purges expired entries before reading, while hasEntry and getStatus
 * read the maps as they are. A single instance is shared through a holder class.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class PrefetchManager2 {

    /**
     * The JVM creates the instance when this holder class is first initialised, so construction is
     * lazy and happens once even with concurrent first calls.
     */
    public static class PrefetchManagerHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final PrefetchManager2 instance = new PrefetchManager2();

        public static PrefetchManager2 getInstance() {
            return instance;
        }
    }

    /**
     * Callbacks waiting for the result of a key; each is removed after it has been called once.
     */
    public Map<String, PrefetchCallback> callbacks;
    /**
     * Cached results, each wrapped with its lifetime; the stored value is either the JSONObject or
     * the Error.
     */
    public Map<String, PrefetchCacheEntry> cache;
    /**
     * Last outcome per key; it is never cleared by this class.
     */
    public Map<String, PrefetchStatus> statuses;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PrefetchManager2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9247589)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9247589);
            return;
        }
        // ConcurrentHashMap lets different threads register, put and read at once, but it rejects
        // null keys and values, so a null key throws NullPointerException here.
        callbacks = new ConcurrentHashMap<>();
        cache = new ConcurrentHashMap<>();
        statuses = new ConcurrentHashMap<>();
    }

    public static PrefetchManager2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10831089)) {
            return (PrefetchManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10831089);
        }
        return PrefetchManagerHolder.getInstance();
    }

    /**
     * 移除过期的缓存项
     */
    public final void removeExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11358582)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11358582);
            return;
        }
        if (cache.isEmpty()) {
            return;
        }

        // The iterator over a ConcurrentHashMap is weakly consistent, so puts from other threads
        // during the sweep do not throw, and iterator.remove deletes from the map itself.
        Iterator<Map.Entry<String, PrefetchCacheEntry>> iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PrefetchCacheEntry> pair = iterator.next();
            PrefetchCacheEntry cacheEntry = pair != null ? pair.getValue() : null;
            if (cacheEntry != null && cacheEntry.isExpired()) {
                iterator.remove();
            }
        }
    }

    @Nullable
    public PrefetchCacheEntry getEntry(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 13542627)) {
            return (PrefetchCacheEntry) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 13542627);
        }
        // Sweeping first means an expired entry is gone before the lookup and the call returns
        // null for it; each call costs a pass over the whole cache.
        removeExpired();
        return cache.get(key);
    }

    public PrefetchStatus getStatus(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 13429072)) {
            return (PrefetchStatus) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 13429072);
        }
        return statuses.get(key);
    }

    public boolean hasEntry(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 4954340)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 4954340);
        }
        // No sweep happens here, so this can return true for an entry that getEntry would already
        // drop as expired.
        return cache.containsKey(key) && cache.get(key) != null;
    }

    public void registerCallback(String key, PrefetchCallback callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, this, changeQuickRedirect, 3763691)) {
            PatchProxy.accessDispatch(new Object[]{key, callback}, this, changeQuickRedirect, 3763691);
            return;
        }
        callbacks.put(key, callback);
    }

    public void removeEntry(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 11116490)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 11116490);
            return;
        }
        cache.remove(key);
    }

    public void setStatus(String key, PrefetchStatus status) {
        if (PatchProxy.isSupport(new Object[]{key, status}, this, changeQuickRedirect, 2529120)) {
            PatchProxy.accessDispatch(new Object[]{key, status}, this, changeQuickRedirect, 2529120);
            return;
        }
        statuses.put(key, status);
    }

    public void removeCallback(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 5766185)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 5766185);
            return;
        }
        callbacks.remove(key);
    }

    public void putSuccess(String key, JSONObject result, long timeAlive, boolean persist) {
        if (PatchProxy.isSupport(new Object[]{key, result, timeAlive, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11089806)) {
            PatchProxy.accessDispatch(new Object[]{key, result, timeAlive, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11089806);
            return;
        }
        // With a waiting callback and persist false, the result is handed over and nothing is
        // cached. With persist true, it is also cached. With no callback, it is cached using the
        // given persist flag. timeAlive is in seconds, so 60 keeps the entry for 60000 ms.
        if (callbacks.get(key) != null) {
            callbacks.get(key).onSuccess(result);
            removeCallback(key);
            if (persist) {
                cache.put(key, new PrefetchCacheEntry(result, timeAlive, TimeUnit.SECONDS, true));
            }
        } else {
            cache.put(key, new PrefetchCacheEntry(result, timeAlive, TimeUnit.SECONDS, persist));
        }
        // The status is set after delivery or caching in both branches, so a reader that sees
        // SUCCESS can already find a cached entry, unless it went straight to a callback without
        // persist.
        setStatus(key, PrefetchStatus.SUCCESS);
    }

    public void putError(String key, @NonNull Error error, long timeAlive, boolean persist) {
        if (PatchProxy.isSupport(new Object[]{key, error, timeAlive, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1186857)) {
            PatchProxy.accessDispatch(new Object[]{key, error, timeAlive, persist ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1186857);
            return;
        }
        if (callbacks.get(key) != null) {
            // The waiting callback receives the error's code and message rather than the Error
            // object; the object itself is what gets cached.
            callbacks.get(key).onError(error.code, error.message);
            removeCallback(key);
            if (persist) {
                cache.put(key, new PrefetchCacheEntry(error, timeAlive, TimeUnit.SECONDS, true));
            }
        } else {
            cache.put(key, new PrefetchCacheEntry(error, timeAlive, TimeUnit.SECONDS, persist));
        }
        // Caching and status mirror putSuccess, with ERROR as the recorded outcome.
        setStatus(key, PrefetchStatus.ERROR);
    }
}
