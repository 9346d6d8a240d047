/*
 * Keeps per-owner key/value maps in memory in one process-wide store, and drops an owner's map
 * when its lifecycle reaches ON_DESTROY. The first putValues for an owner creates the map and
 * registers the store as that owner's lifecycle observer. onDestroy then removes the map and
 * unregisters. The outer map is a WeakHashMap, so an owner that is garbage collected without being
 * destroyed also loses its entry. Every access to that map takes the write lock, reads included.
 * Calls for a null or destroyed owner store nothing and return null.
 */
package com.meituan.android.neohybrid.storage;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 当前类目的是提供一种通过LifecycleOwner管理状态的类
 * 当LifecycleOwner自己内部实现Lifecycle自己销毁的时候
 * 这一块也自动跟着失效了, 而且数据存储在内存中, 相对来说效率比较高
 */
public class MemoryStorage implements LifecycleObserver {
    // 多个不同owner对象共用同一份存储
    public Map<LifecycleOwner, Map<String, Object>> storageByOwner;
    public ReentrantReadWriteLock lock;

    public static MemoryStorage getInstance() {
        return MemoryStorageHolder.getInstance();
    }

    public MemoryStorage() {
        this.storageByOwner = new WeakHashMap<>();
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * 写入数据，不过期
     */
    public void putValues(LifecycleOwner owner, Map<String, Object> values) {
        // A null or empty values map is ignored before locking, so it neither creates a map nor
        // registers an observer for the owner.
        if (!isOwnerActive(owner) || values == null || values.isEmpty()) {
            return;
        }
        lock.writeLock().lock();
        try {
            Map<String, Object> storage;
            // Only the first write for an owner creates its map and adds this as an observer of its
            // lifecycle. Later writes merge, and duplicate keys are overwritten.
            if (storageByOwner.containsKey(owner)) {
                storage = storageByOwner.get(owner);
            } else {
                storage = new HashMap<>();
                storageByOwner.put(owner, storage);
                owner.getLifecycle().addObserver(this);
            }
            storage.putAll(values);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 根据特定key的值，返回为了保证数据正确性，返回的是一个副本，而不是本身
     */
    public Map<String, Object> getValues(LifecycleOwner owner, Set<String> keys) {
        if (!isOwnerActive(owner) || keys == null || keys.isEmpty()) {
            return null;
        }
        // WeakHashMap.get purges stale entries, so even a lookup needs the write lock.
        lock.writeLock().lock();
        try {
            Map<String, Object> storage = storageByOwner.get(owner);
            if (storage == null || storage.isEmpty()) {
                return null;
            }
            // The result holds every requested key, and keys absent from storage map to null:
            // storage {a=1} with keys {a, b} gives {a=1, b=null}.
            Map<String, Object> result = new HashMap<>();
            for (String key : keys) {
                Object value = storage.get(key);
                result.put(key, value);
            }
            return result;
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 只获取, 不改变任何数据
     */
    public Map<String, Object> getStorage(LifecycleOwner owner) {
        if (!isOwnerActive(owner)) {
            return null;
        }
        lock.writeLock().lock();
        try {
            // Returns the owner's map itself, not a copy as getValues does, so changes to it reach
            // the store; null if nothing was put for this owner.
            return storageByOwner.get(owner);
        } finally {
            lock.writeLock().unlock();
        }
    }

    // owner非空且生命周期至少为INITIALIZED
    public final boolean isOwnerActive(LifecycleOwner owner) {
        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so this
        // is false only for a null owner or one already destroyed.
        return owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
    }

    public void removeStorage(LifecycleOwner owner) {
        lock.writeLock().lock();
        try {
            storageByOwner.remove(owner);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    @SuppressWarnings("unused")
    private void onDestroy(LifecycleOwner owner) {
        // Drops the owner's data before this stops observing it, so later reads for this owner return
        // null.
        if (owner != null) {
            removeStorage(owner);
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Holds the shared instance, although the public constructor still allows separate stores.
     */
    public static class MemoryStorageHolder {
        public static final MemoryStorage instance = new MemoryStorage();

        public static MemoryStorage getInstance() {
            return instance;
        }
    }
}
