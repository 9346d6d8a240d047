/*
 * Base for a statistics collector that owns one cache, registered under its runtime class name.
 * init() registers that cache with the shared CacheManagerFactory and sets its local key, upload
 * URL key and local count. release() removes the cache by the same key. Subclasses must call
 * super.init() before touching mCache. Each method first asks PatchProxy whether a redirect is in
 * place and, if so, runs the dispatched code instead of its own body.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.cache.ICache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbstractStatisticsEntity implements IStatisticsEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache that subclasses add entities to. It stays null until init() runs, so nothing can be
     * stored before then.
     */
    protected ICache<Entity> mCache;

    public AbstractStatisticsEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "194c5a87df491b40b6de4de0d6565e0f", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "194c5a87df491b40b6de4de0d6565e0f", new Class[0], Void.TYPE);
        }
    }

    @Override
    public String getKey() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "0ee8bf910aa54cacfaa55f104909f81a", 6917529027641081856L, new Class[0],
                String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this,
                changeQuickRedirect, false, "0ee8bf910aa54cacfaa55f104909f81a", new Class[0],
                String.class) : getClass().getName();
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8cd581e39856c26782603aa01b85c0d1", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8cd581e39856c26782603aa01b85c0d1", new Class[0], Void.TYPE);
        } else {
            // getKey() supplies both the registry key and the local key, so the two always match.
            // release() relies on that same value to remove the cache.
            mCache = CacheManagerFactory.getInstance().registerCache(getKey());
            mCache.setLocalKey(getKey());
            mCache.setUrlKey("http://collect.example/api/collect");
            mCache.setLocalCacheCount(10);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "b3be9938e43a1fc51867a7b29046a7c5", 6917529027641081856L, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b3be9938e43a1fc51867a7b29046a7c5", new Class[0], Void.TYPE);
        } else {
            CacheManagerFactory.getInstance().removeCache(getKey());
        }
    }
}
