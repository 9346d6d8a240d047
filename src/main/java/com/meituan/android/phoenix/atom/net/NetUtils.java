/*
 * Builds cache keys for requests, turns them into cache-origin builders, and deletes cache
 * directory contents on disk. buildRequestWithArgs passes buildKey's result to buildRequest as the
 * cache key. buildKey also stores each key it makes in RecordStore.records under its prefix. The
 * two deletion methods share one walk: clearDirectory empties a directory and hands each
 * subdirectory to deleteRecursively, which also removes the directory itself.
 */
package com.meituan.android.phoenix.atom.net;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.dataservice.CacheClearer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Origin;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class NetUtils {

    /**
     * Maps each key prefix to the set of full keys built with it, so a key built twice is stored
     * once.
     */
    public static final class RecordStore {

        // 这里用了hashmap，后续用该类时，要注意线程安全

        public static final Map<String, Set<String>> records;

        static {
            records = new HashMap<String, Set<String>>();
        }

        public static synchronized void record(String key, String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            // A new prefix gets a fresh set. Putting an existing set back just re-stores the same
            // instance.
            Set<String> strings = records.get(key);
            if (strings == null) {
                strings = new HashSet<>();
            }
            strings.add(value);
            records.put(key, strings);
        }
    }

    /**
     * Joins the prefix and every non-null parameter with commas, flattening collections and map
     * values one level, with map values in the map's own iteration order. For example, prefix
     * "list" with ("a", [1, null, 2]) gives DebugUtils.keyPrefix + "list,a,1,2". Any exception,
     * including a null params array, yields null.
     */
    public static String buildKey(String prefix, Object... params) {

        try {
            StringBuilder builder = new StringBuilder();
            // Without a prefix, neither DebugUtils.keyPrefix nor the prefix is written, so the key
            // starts with a comma, and record() ignores it.
            if (!TextUtils.isEmpty(prefix)) {
                builder.append(DebugUtils.keyPrefix).append(prefix);
            }
            for (Object param : params) {
                if (param instanceof Collection) {
                    Collection collection = (Collection) param;
                    for (Object value : collection) {
                        if (value != null) {
                            builder.append(",").append(value.toString());
                        }
                    }
                } else if (param instanceof Map) {
                    final Collection values = ((Map) param).values();
                    for (Object value : values) {
                        if (value != null) {
                            builder.append(",").append(value.toString());
                        }
                    }
                } else if (param != null) {
                    builder.append(",").append(param.toString());
                }
            }
            String key = builder.toString();
            RecordStore.record(prefix, key);
            return key;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Deletes a directory tree depth-first and stops at the first failed delete, leaving the rest
     * in place. A null file gives false, a missing path gives true, and a plain file gives false
     * without being deleted.
     */
    public static boolean deleteRecursively(File file) {
        boolean result = true;
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File f : files) {
                if (f.isFile()) {
                    result = f.delete();
                    if (result == false) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    result = deleteRecursively(f);
                    if (result == false) {
                        return false;
                    }
                }
            }
        }
        // Only reached once every child has been removed, since a non-empty directory cannot be
        // deleted.
        return file.delete();
    }

    // 只清空目录内容，保留目录本身
    public static boolean clearDirectory(File file) {
        // Uses the same walk as deleteRecursively but returns true instead of deleting the root.
        // Entries that are neither file nor directory are skipped.
        boolean result = true;
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File f : files) {
                if (f.isFile()) {
                    result = f.delete();
                    if (result == false) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    result = deleteRecursively(f);
                    if (result == false) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Cache use follows the dynamic config flag. When it is on, the local copy is preferred and
     * network results are saved. When it is off, the request goes to the network and nothing is
     * saved. clau is used as the validity time in milliseconds.
     */
    public static CacheOrigin.Builder buildRequest(long clau, String graph) {
        return new CacheOrigin.Builder().mode(
                PhxDynamicCfgMgr.getConfig().isEnableRetrofitCache() ? Origin.Mode.LOCAL_PREFERRED : Origin.Mode.NET).key(graph).saveNet(
                PhxDynamicCfgMgr.getConfig().isEnableRetrofitCache()).validMillisTime(clau);
    }

    /**
     * @param labels 字符串，数字，或者集合，map
     */
    public static CacheOrigin.Builder buildRequestWithArgs(long clau, String counterPrefix, Object... labels) {
        return buildRequest(clau, NetUtils.buildKey(counterPrefix, labels));
    }

    public static boolean clearCacheDir(File cacheDir) {
        return clearDirectory(cacheDir);
    }

    public static void resetDataService() {
        CacheClearer.clearRetrofitCache();
    }
}
