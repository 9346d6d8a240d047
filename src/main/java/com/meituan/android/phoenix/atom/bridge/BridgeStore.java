/*
 * Process-wide key-value store reached through one lazily created instance. getInstance uses
 * double-checked locking on the class with a volatile field. putValue and getValue both
 * synchronize on the instance, so reads and writes from different threads share one lock. Writes
 * with a null key or value are silently ignored, and a null key always reads as null.
 */
package com.meituan.android.phoenix.atom.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 全局键值存储（单例）
 */
public final class BridgeStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HashMap<String, Object> store;

    public static volatile BridgeStore instance;

    public BridgeStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15055274)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15055274);
            return;
        }
        store = new HashMap<>();
    }

    public static BridgeStore getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3062794)) {
            return (BridgeStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3062794);
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a store.
        if (instance == null) {
            synchronized (BridgeStore.class) {
                if (instance == null) {
                    instance = new BridgeStore();
                }
            }
        }
        return instance;
    }

    public synchronized void putValue(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 15096991)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 15096991);
        } else if (key == null || value == null) {
        } else {
            // This line is reached only when both key and value are non-null, and putting an
            // existing key replaces its old value.
            store.put(key, value);
        }
    }

    public synchronized Object getValue(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 11404726)) {
            return PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 11404726);
        } else if (key == null) {
            return null;
        } else {
            return store.get(key);
        }
    }
}
