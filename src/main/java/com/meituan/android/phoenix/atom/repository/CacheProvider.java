/*
 * Hands out the default memory cache store and the default disk cache through two static getters,
 * each of which first lets a PatchProxy dispatch supply the result.
 */
package com.meituan.android.phoenix.atom.repository;

import com.meituan.android.phoenix.atom.repository.cache.CacheStore;
import com.meituan.android.phoenix.atom.repository.cache.DiskCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CacheProvider {

    /**
     * When PatchProxy.isSupport reports a match for a method's id, that method returns
     * PatchProxy.accessDispatch's result and skips its own body; the same pattern opens most
     * methods in these repositories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CacheProvider() {

    }

    public static CacheStore getMemoryCache() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3713865)) {
            return (CacheStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3713865);
        }
        return CacheStore.getDefault();
    }

    public static DiskCache getDiskCache() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6283062)) {
            return (DiskCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6283062);
        }
        return DiskCache.getDefault();
    }
}
