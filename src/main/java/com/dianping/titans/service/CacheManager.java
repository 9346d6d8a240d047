/*
 * Keeps cache metadata for scoped resources and tracks which scopes were used most recently.
 * CacheInfo entries live as rows of a SQLite table reached through SWDBHelper, addressed by the
 * pair scope and key; getCacheInfo reads one row and saveCacheInfo inserts or updates it. Scope
 * recency lives in an in-memory ordered map guarded by mScopeUsageLock, loaded from a
 * newline-separated file when the singleton is created. visitScope only reorders that map in
 * memory, while removeUsage and saveScopeUsage write the file on a pool thread. Off-bundle
 * descriptions are kept as separate files, one per name.
 */
package com.dianping.titans.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CacheManager {
    /**
     * Schema for a new database, which already includes the grp column;
     * UPGRADE_CACHE_TB_FROM_1_TO_2_SQL adds grp to a table that was created without it.
     */
    public static final String CREATE_CACHE_TB_SQL = "CREATE TABLE IF NOT EXISTS cache ( id  integer PRIMARY KEY autoincrement , key text not null , scope text not null , grp text , hc integer not null default 0 , stamp int8 not null default 0 , hash text , header text ); ";
    private static final String SW_CACHE_COL_GROUP = "grp";
    private static final String SW_CACHE_COL_HASH = "hash";
    private static final String SW_CACHE_COL_HEADER = "header";
    private static final String SW_CACHE_COL_HIT_COUNT = "hc";
    private static final String SW_CACHE_COL_KEY = "key";
    private static final String SW_CACHE_COL_SCOPE = "scope";
    private static final String SW_CACHE_COL_STAMP = "stamp";
    private static final String SW_CACHE_TB_NAME = "cache";
    private static final String TAG = "knb_cm";
    public static final String UPGRADE_CACHE_TB_FROM_1_TO_2_SQL = "ALTER TABLE cache ADD COLUMN grp text";
    /**
     * Separator for the usage file. A scope that itself contains a newline would come back as two
     * scopes on reload.
     */
    private static final String USAGE_SPILT_CHAR = "\n";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile CacheManager sInstance;
    /**
     * Used as an ordered set: values are always null. Key order runs from least to most recently
     * visited, because visitScope re-inserts each visited scope at the end.
     */
    private LinkedHashMap<String, String> mScopeUsage;
    /**
     * Guards every read and write of mScopeUsage.
     */
    private Object mScopeUsageLock;

    public CacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4585b5c15d2a7659a2d58890f6121181", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4585b5c15d2a7659a2d58890f6121181", new Class[0], Void.TYPE);
            return;
        }
        this.mScopeUsage = new LinkedHashMap<>();
        this.mScopeUsageLock = new Object();
        // Loads the saved order. Any failure is logged only in debug builds and leaves the map
        // empty or partly filled.
        try {
            File scopeUsageFile = FileUtil.getScopeUsageFile();
            if (scopeUsageFile.exists()) {
                String readFile = FileUtil.readFile(scopeUsageFile);
                if (!TextUtils.isEmpty(readFile)) {
                    // split drops trailing empty strings, so the file text "a\nb\n" yields the
                    // scopes a and b, in that order.
                    for (String scope : readFile.split(USAGE_SPILT_CHAR)) {
                        this.mScopeUsage.put(scope, null);
                    }
                }
            }
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    private static String[] getAllCacheColumn() {
        // Builds a fresh array on each call, listing the columns that getCacheInfo reads back.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6c0823183eb1217a32e8a066e2810d02", 4611686018427387904L, new Class[0], String[].class) ? (String[]) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6c0823183eb1217a32e8a066e2810d02", new Class[0], String[].class) : new String[]{"key", "scope", SW_CACHE_COL_HIT_COUNT, "stamp", "hash", "header"};
    }

    public static CacheManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "688f153a0ae78c355694168669ea0dd4", 4611686018427387904L, new Class[0], CacheManager.class)) {
            return (CacheManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "688f153a0ae78c355694168669ea0dd4", new Class[0], CacheManager.class);
        }
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheManager();
                }
            }
        }
        return sInstance;
    }

    public final CacheInfo getCacheInfo(String scope, String key) {
        if (PatchProxy.isSupport(new Object[]{scope, key}, this, changeQuickRedirect, false, "22a7bf70a71d3e1914dd14cb4c8c997e", 4611686018427387904L, new Class[]{String.class, String.class}, CacheInfo.class)) {
            return (CacheInfo) PatchProxy.accessDispatch(new Object[]{scope, key}, this, changeQuickRedirect, false, "22a7bf70a71d3e1914dd14cb4c8c997e", new Class[]{String.class, String.class}, CacheInfo.class);
        }
        // Rows are matched exactly on both scope and key, and only the first matching row is used.
        Cursor query = SWDBHelper.getInstance().getReadableDatabase().query(SW_CACHE_TB_NAME, getAllCacheColumn(), "scope=? AND key=?", new String[]{scope, key}, null, null, null);
        if (query == null) {
            return null;
        }
        // Stays null, and is returned as null, when no row matches.
        CacheInfo cacheInfo = null;
        if (query.moveToFirst()) {
            cacheInfo = new CacheInfo();
            cacheInfo.key = key;
            cacheInfo.scope = scope;
            cacheInfo.hitCount = query.getInt(query.getColumnIndex(SW_CACHE_COL_HIT_COUNT));
            cacheInfo.stamp = query.getLong(query.getColumnIndex(SW_CACHE_COL_STAMP));
            cacheInfo.hash = query.getString(query.getColumnIndex("hash"));
            String string = query.getString(query.getColumnIndex("header"));
            // The header column holds the JSON written by saveCacheInfo. An empty or null value
            // leaves headers as the empty map from the constructor.
            if (!TextUtils.isEmpty(string)) {
                cacheInfo.headers.putAll((Map) Util.fromJson(string, Map.class));
            }
        }
        query.close();
        return cacheInfo;
    }

    public final NetResult.OffBundle getOffBundleInfo(String name) {
        NetResult.OffBundle offBundle;
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "265847ec88822d2b94f95b570d580cc0", 4611686018427387904L, new Class[]{String.class}, NetResult.OffBundle.class)) {
            return (NetResult.OffBundle) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "265847ec88822d2b94f95b570d580cc0", new Class[]{String.class}, NetResult.OffBundle.class);
        }
        // Returns null when the file is missing or when reading or parsing it throws; in debug
        // builds the error is logged at info level.
        try {
            File offBundleInfoFile = FileUtil.getOffBundleInfoFile(name);
            if (offBundleInfoFile.exists()) {
                offBundle = (NetResult.OffBundle) Util.fromJson(FileUtil.readFile(offBundleInfoFile), NetResult.OffBundle.class);
            } else {
                offBundle = null;
            }
            return offBundle;
        } catch (Throwable e) {
            if (!KNBWebManager.isDebug()) {
                return null;
            }
            Log.i(TAG, null, e);
            return null;
        }
    }

    public final Set<String> getScopeUsage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f4d8af2b6bffa673fc78cddd0c54258", 4611686018427387904L, new Class[0], Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f4d8af2b6bffa673fc78cddd0c54258", new Class[0], Set.class);
        }
        Set<String> usage;
        // Copies under the lock, so callers iterate a snapshot in least-to-most-recent order
        // without holding the lock or seeing later changes.
        synchronized (this.mScopeUsageLock) {
            usage = new LinkedHashSet<>(this.mScopeUsage.keySet());
        }
        return usage;
    }

    public final void removeAllScopeCacheInfo(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, this, changeQuickRedirect, false, "d80ece19d5d35a7e57f6faa3194f17ba", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scope}, this, changeQuickRedirect, false, "d80ece19d5d35a7e57f6faa3194f17ba", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Removes every entry of the scope from the table. The scope stays in the usage list until
        // removeUsage is called.
        SWDBHelper.getInstance().getWritableDatabase().delete(SW_CACHE_TB_NAME, "scope=?", new String[]{scope});
    }

    public final void removeCacheInfo(String scope, String key) {
        if (PatchProxy.isSupport(new Object[]{scope, key}, this, changeQuickRedirect, false, "a8b14e2b6085cef22390b8f9366ea1c8", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scope, key}, this, changeQuickRedirect, false, "a8b14e2b6085cef22390b8f9366ea1c8", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Deletes only the rows matching both scope and key; the usage list is untouched.
        SWDBHelper.getInstance().getWritableDatabase().delete(SW_CACHE_TB_NAME, "scope=? AND key=?", new String[]{scope, key});
    }

    public final void removeUsage(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, this, changeQuickRedirect, false, "1a3e2370b21be08bbebfb98cee74f507", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scope}, this, changeQuickRedirect, false, "1a3e2370b21be08bbebfb98cee74f507", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // saveScopeUsage reads the map again through getScopeUsage, which takes this same lock.
        // Java monitors are reentrant, so this does not block.
        synchronized (this.mScopeUsageLock) {
            this.mScopeUsage.remove(scope);
            saveScopeUsage();
        }
    }

    /**
     * Upsert keyed by scope and key. The existence check goes through getCacheInfo; then the row
     * is inserted or updated with every field, with headers stored as JSON. Returns true when the
     * insert gives a row id other than -1 or the update changes at least one row, and false
     * otherwise.
     */
    public final boolean saveCacheInfo(CacheInfo cacheInfo) {
        boolean saved = false;
        if (PatchProxy.isSupport(new Object[]{cacheInfo}, this, changeQuickRedirect, false, "d26b1fa5d6da7a59291e70af85febf7a", 4611686018427387904L, new Class[]{CacheInfo.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cacheInfo}, this, changeQuickRedirect, false, "d26b1fa5d6da7a59291e70af85febf7a", new Class[]{CacheInfo.class}, Boolean.TYPE)).booleanValue();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", cacheInfo.key);
        contentValues.put("scope", cacheInfo.scope);
        contentValues.put(SW_CACHE_COL_GROUP, cacheInfo.group);
        contentValues.put(SW_CACHE_COL_HIT_COUNT, Integer.valueOf(cacheInfo.hitCount));
        contentValues.put(SW_CACHE_COL_STAMP, Long.valueOf(cacheInfo.stamp));
        contentValues.put("hash", cacheInfo.hash);
        contentValues.put("header", Util.toJsonString(cacheInfo.headers));
        SQLiteDatabase writableDatabase = SWDBHelper.getInstance().getWritableDatabase();
        if (getCacheInfo(cacheInfo.scope, cacheInfo.key) == null) {
            if (-1 != writableDatabase.insert(SW_CACHE_TB_NAME, null, contentValues)) {
                saved = true;
            }
            return saved;
        }
        if (writableDatabase.update(SW_CACHE_TB_NAME, contentValues, "scope=? AND key=?", new String[]{cacheInfo.scope, cacheInfo.key}) > 0) {
            saved = true;
        }
        return saved;
    }

    public final void saveOffBundleInfo(String name, NetResult.OffBundle offBundle) {
        if (PatchProxy.isSupport(new Object[]{name, offBundle}, this, changeQuickRedirect, false, "2bc8cdebe424b9c5b3096b27d6cefb2a", 4611686018427387904L, new Class[]{String.class, NetResult.OffBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, offBundle}, this, changeQuickRedirect, false, "2bc8cdebe424b9c5b3096b27d6cefb2a", new Class[]{String.class, NetResult.OffBundle.class}, Void.TYPE);
            return;
        }
        try {
            // A null offBundle throws on toString. That throw, like any write failure, is caught
            // and logged only in debug builds.
            FileUtil.writeFile(FileUtil.getOffBundleInfoFile(name), offBundle.toString());
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    public final void saveScopeUsage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86bcdce553eb44143793dec5af07edee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86bcdce553eb44143793dec5af07edee", new Class[0], Void.TYPE);
            return;
        }
        try {
            // Takes a snapshot first, so the text written reflects the map at this moment even if
            // it changes before the pool thread runs.
            Set<String> scopeUsage = getScopeUsage();
            StringBuilder sb = new StringBuilder();
            // Each scope is followed by a newline, so scopes a and b give "a\nb\n", the form the
            // constructor splits back.
            for (String scope : scopeUsage) {
                sb.append(scope);
                sb.append(USAGE_SPILT_CHAR);
            }
            final StringBuilder usageBuilder = sb;
            // The file write runs off the calling thread, so this method returns before the file
            // is updated.
            KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09d51217bd79245bfb79ee037c5abbc9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09d51217bd79245bfb79ee037c5abbc9", new Class[0], Void.TYPE);
                        return;
                    }
                    try {
                        FileUtil.writeFile(FileUtil.getScopeUsageFile(), usageBuilder.toString());
                    } catch (Throwable e) {
                        if (KNBWebManager.isDebug()) {
                            Log.e(CacheManager.TAG, null, e);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            if (KNBWebManager.isDebug()) {
                Log.e(TAG, null, e);
            }
        }
    }

    public final void visitScope(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, this, changeQuickRedirect, false, "9250b9e08e237f307904a4fe5dfcfe97", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scope}, this, changeQuickRedirect, false, "9250b9e08e237f307904a4fe5dfcfe97", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Re-insert so the scope moves to the end as most recently used
        synchronized (this.mScopeUsageLock) {
            // A plain put on an existing key would keep its old position in a LinkedHashMap, hence
            // the remove first. The change stays in memory until saveScopeUsage or removeUsage
            // writes the file.
            this.mScopeUsage.remove(scope);
            this.mScopeUsage.put(scope, null);
        }
    }
}
