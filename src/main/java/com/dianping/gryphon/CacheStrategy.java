/*
 * Reads string values for one CacheType from the shared cache object, passing the type's key and a
 * fixed expiry with each lookup; subclasses can rewrite keys through transformKey before the
 * lookup.
 */
package com.dianping.gryphon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CacheStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long expireTime;
    public CacheType config;
    public String cacheKey;
    public com.dianping.cache.a cache;

    public CacheStrategy(CacheType config) {
        Object[] args = {config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16656908)) {
            PatchProxy.accessDispatch(args, this, redirect, 16656908);
            return;
        }
        this.expireTime = 31539599999L;
        this.config = config;
        // A null config throws here, since its key is read directly.
        this.cacheKey = config.key;
        this.cache = com.dianping.cache.a.o();
    }

    @Override
    public String fetchValue(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12855744)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 12855744);
        }
        // transformKey returns the key unchanged here; an override changes every key fetchValue
        // sends to the cache.
        key = transformKey(key);
        return cache.m(key, this.cacheKey, expireTime);
    }

    public String transformKey(String key) {
        return key;
    }
}
