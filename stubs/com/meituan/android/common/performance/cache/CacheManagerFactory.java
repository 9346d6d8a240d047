package com.meituan.android.common.performance.cache;

import com.meituan.android.common.performance.report.ReportManagerFactory;
import com.meituan.android.common.performance.statistics.Entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the performance SDK's cache manager: one cache per statistics key, handed to the
 * report manager when a crash is stored or when the caches are released.
 */
public class CacheManagerFactory {
    private static CacheManagerFactory sInstance;
    private final Map<String, ICache<Entity>> mCaches = new LinkedHashMap<>();

    public static synchronized CacheManagerFactory getInstance() {
        if (sInstance == null) {
            sInstance = new CacheManagerFactory();
        }
        return sInstance;
    }

    /** Reports what the caches hold, then drops them. */
    public static synchronized void release() {
        if (sInstance != null) {
            Map<String, ICache<Entity>> caches;
            synchronized (sInstance) {
                caches = new LinkedHashMap<>(sInstance.mCaches);
                sInstance.mCaches.clear();
            }
            if (!caches.isEmpty()) {
                ReportManagerFactory.getInstance().startReport(caches);
            }
            sInstance = null;
        }
    }

    /** The same key gives the same cache until it is removed. */
    public synchronized ICache<Entity> registerCache(String key) {
        ICache<Entity> cache = mCaches.get(key);
        if (cache == null) {
            cache = new ListCache();
            mCaches.put(key, cache);
        }
        return cache;
    }

    public synchronized void removeCache(String key) {
        mCaches.remove(key);
    }

    public void startCrashReport() {
        ReportManagerFactory.getInstance().startCrashReport();
    }

    private synchronized Map<String, ICache<Entity>> snapshot() {
        return new LinkedHashMap<>(mCaches);
    }

    private class ListCache implements ICache<Entity> {
        private final List<Entity> mData = new ArrayList<>();
        private String mJsonKey;
        private String mLocalKey;
        private String mUrlKey;
        private int mLocalCacheCount;
        private boolean mCrashCache;

        @Override
        public synchronized void addData(Entity data) {
            mData.add(data);
        }

        @Override
        public synchronized int size() {
            return mData.size();
        }

        @Override
        public synchronized void getAllData(List<Entity> out) {
            out.addAll(mData);
            mData.clear();
        }

        @Override
        public void setJsonKey(String key) {
            mJsonKey = key;
        }

        @Override
        public String getJsonKey() {
            return mJsonKey;
        }

        @Override
        public void setLocalKey(String key) {
            mLocalKey = key;
        }

        @Override
        public String getLocalKey() {
            return mLocalKey;
        }

        @Override
        public void setUrlKey(String key) {
            mUrlKey = key;
        }

        @Override
        public String getUrlKey() {
            return mUrlKey;
        }

        @Override
        public void setLocalCacheCount(int count) {
            mLocalCacheCount = count;
        }

        @Override
        public int getLocalCacheCount() {
            return mLocalCacheCount;
        }

        @Override
        public void setCrashCache(boolean crashCache) {
            mCrashCache = crashCache;
        }

        @Override
        public boolean isCrashCache() {
            return mCrashCache;
        }

        @Override
        public void crashNotify() {
            ReportManagerFactory.getInstance().startCrashStorage(snapshot());
        }
    }
}
