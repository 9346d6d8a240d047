package com.meituan.android.common.performance.cache;

import java.util.List;

/**
 * Stand-in for the performance SDK's entity cache: one named list of measurements with the keys
 * under which they are reported.
 */
public interface ICache<T> {
    void addData(T data);

    int size();

    /** Moves every held entry into the given list and empties the cache. */
    void getAllData(List<T> out);

    void setJsonKey(String key);

    String getJsonKey();

    void setLocalKey(String key);

    String getLocalKey();

    void setUrlKey(String key);

    String getUrlKey();

    void setLocalCacheCount(int count);

    int getLocalCacheCount();

    void setCrashCache(boolean crashCache);

    boolean isCrashCache();

    /** A crash was added: the crash caches are stored at once. */
    void crashNotify();
}
