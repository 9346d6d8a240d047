/*
 * Reads A/B test strategies, each pairing a test key with a param key, from the app's caches and
 * picks the one whose test key matches. If the cached list is empty, the readers schedule a
 * network fetch on a thread pool and return a default for now: "A" for value readers, null for
 * object readers. When DebugUtils.isDebug() and DebugUtils.useDebugAbTest are both set, reads and
 * fetches switch to a separate debug cache key and loader. Cache keys come from two static
 * prefixes joined with DebugUtils.cacheKeySuffix and ignore the city id, so every city shares one
 * entry. The city id still reaches the server in the request body.
 */
package com.meituan.android.phoenix.atom.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.repository.cache.CacheStore;
import com.meituan.android.phoenix.atom.repository.cache.DiskCache;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.abtest.PhxAbTestParam;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PhxAbTestRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static block. buildCacheKey appends "0" to it, and fetchStrategies and
     * clearAbTestCache reach the cache through buildCacheKey.
     */
    public static final String abTestStrategyKey;
    public static final String debugAbTestStrategyKey;

    /**
     * Both loaders' loadFromNet go through this POST with the parameter object as body, whatever
     * HttpMethod the RequestOptions carry.
     */
    public interface Service {
        @POST("abtest/api/v2/query/getExpParamList")
        Call<ArrayList<PhxAbTestStrategy>> getStrategyList(@Body PhxAbTestParam phxAbTestParam);
    }

    static {
        // DebugUtils.cacheKeySuffix is read only here at class load, so changing it later leaves
        // both keys unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append("cache_key_ab_test_strategy_with_city_id");
        String str = DebugUtils.cacheKeySuffix;
        sb.append(str);
        abTestStrategyKey = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("cache_key_debug_ab_test_strategy_with_city_id");
        sb2.append(str);
        debugAbTestStrategyKey = sb2.toString();
    }

    // The city id is always 0.
    public static long getDefaultCityId() {
        return 0L;
    }

    /**
     * Shortcut for city 0, which getStrategyValueByCity turns into the same cache key as any other
     * city.
     */
    @NonNull
    public static String getStrategyValue(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1977737) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1977737) : getStrategyValueByCity(str, Long.valueOf(getDefaultCityId()));
    }

    /**
     * Returns "A" unless a cached strategy's test key equals str. Example: with cached [{testKey
     * "k1", paramKey "B"}], "k1" gives "B" and sends one analytics click, while "k2" gives "A"
     * with no click.
     */
    @NonNull
    public static String getStrategyValueByCity(String str, @Nullable Long id) {
        String str2 = "A";
        Object[] objArr = {str, id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1761750)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1761750);
        } else if (DebugUtils.isDebug() && DebugUtils.useDebugAbTest) {
            return getDebugStrategyValue(str, id);
        } else {
            if (TextUtils.isEmpty(str)) {
                return str2;
            }
            // Any exception here returns str2 as it stands. Analytics runs before the assignment,
            // so a failure there or in PhoenixAtom.peekInstance() yields "A" even when a match
            // exists.
            try {
                // Asks for the DISK source with the MEMORY_FIRST policy rather than NET and takes
                // the result on the calling thread.
                ArrayList<PhxAbTestStrategy> executeQuietly = (ArrayList) fetchStrategies(DataSource.DISK, CachePolicy.MEMORY_FIRST, id).executeQuietly();
                if (CollectionUtils.isEmpty(executeQuietly)) {
                    LogUtils2.logWarn("PhxABTestRepository", "缓存AB数据空，需要从网络取AB，abkey=" + str);
                    // The fetch runs elsewhere and this call still returns "A". Later calls see
                    // the new list only after that fetch has stored it.
                    ThreadPools.scheduleCallable(fetchStrategies(id));
                    return str2;
                }
                Iterator<PhxAbTestStrategy> it = executeQuietly.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PhxAbTestStrategy next = it.next();
                        // Null entries are skipped. The first match wins and sends the analytics
                        // event on every call that finds it.
                        if (next != null && TextUtils.equals(str, next.getTestKey())) {
                            AnalyticsHelper.sendClickByIdWithParams(PhoenixAtom.peekInstance().getContext(), PhxAtomStrings.phx_atom_cid_abtest, PhxAtomStrings.phx_atom_bid_abtect, "test_key", str, "strategy_key", next.getParamKey());
                            str2 = next.getParamKey();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception unused) {
            }
            return str2;
        }
    }

    @NonNull
    public static String getDebugStrategyValue(String str, @Nullable Long id) {
        String str3 = "A";
        Object[] objArr = {str, id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14499783)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14499783);
        } else if (TextUtils.isEmpty(str)) {
            return str3;
        } else {
            if (DebugUtils.isDebug() && DebugUtils.useDebugAbTest) {
                // getDebugCacheKey ignores id, so each city reads the same debug entry.
                ArrayList<PhxAbTestStrategy> arrayList = (ArrayList) getMemoryCache().getTyped(getDebugCacheKey(id), new TypeToken<ArrayList<PhxAbTestStrategy>>() {
                }.getType());
                if (CollectionUtils.isEmpty(arrayList)) {
                    // Schedules the debug loader, whose request id is this same debug key, and
                    // answers "A" for now.
                    ThreadPools.scheduleCallable(fetchDebugStrategies(id));
                    return str3;
                }
                Iterator<PhxAbTestStrategy> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PhxAbTestStrategy next = it.next();
                    if (next != null && TextUtils.equals(str, next.getTestKey())) {
                        str3 = next.getParamKey();
                        break;
                    }
                }
                return str3;
            }
            return str3;
        }
    }

    /**
     * Unlike getStrategyValueByCity, this reads only the memory cache, not through a FetchRequest,
     * and always for city 0. It returns the whole strategy or null.
     */
    @Nullable
    @Deprecated
    public static PhxAbTestStrategy getStrategy(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5352594)) {
            return (PhxAbTestStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5352594);
        } else if (DebugUtils.isDebug() && DebugUtils.useDebugAbTest) {
            return getDebugStrategy(str);
        } else {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            try {
                ArrayList<PhxAbTestStrategy> arrayList = (ArrayList) getMemoryCache().getTyped(buildCacheKey(Long.valueOf(getDefaultCityId())), new TypeToken<ArrayList<PhxAbTestStrategy>>() {
                }.getType());
                if (CollectionUtils.isEmpty(arrayList)) {
                    // On an empty cache it schedules a network fetch for city 0, logs a warning
                    // and returns null. A later call can hit once that fetch has stored the list.
                    ThreadPools.scheduleCallable(fetchStrategies(Long.valueOf(getDefaultCityId())));
                    PhoenixLogger.logWarning("PhxABTestRepository", "需要从网络取AB", "abtest key=" + str);
                    return null;
                }
                Iterator<PhxAbTestStrategy> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return null;
                    }
                    PhxAbTestStrategy phxAbTestStrategy = it.next();
                    if (phxAbTestStrategy != null && TextUtils.equals(str, phxAbTestStrategy.getTestKey())) {
                        // Sends the same analytics click as the value lookup, then returns the
                        // first non-null match.
                        AnalyticsHelper.sendClickByIdWithParams(PhoenixAtom.peekInstance().getContext(), PhxAtomStrings.phx_atom_cid_abtest, PhxAtomStrings.phx_atom_bid_abtect, "test_key", str, "strategy_key", phxAbTestStrategy.getParamKey());
                        return phxAbTestStrategy;
                    }
                }
            } catch (Exception unused) {
                // Any exception, including one from the analytics call, ends as null.
                return null;
            }
        }
    }

    /**
     * The object-returning twin of getDebugStrategyValue. It always uses city 0 and returns null
     * outside debug mode.
     */
    @Deprecated
    @Nullable
    public static PhxAbTestStrategy getDebugStrategy(String str) {
        PhxAbTestStrategy phxAbTestStrategy = null;
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14692979)) {
            return (PhxAbTestStrategy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14692979);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            if (DebugUtils.isDebug() && DebugUtils.useDebugAbTest) {
                ArrayList<PhxAbTestStrategy> arrayList = (ArrayList) getMemoryCache().getTyped(getDebugCacheKey(Long.valueOf(getDefaultCityId())), new TypeToken<ArrayList<PhxAbTestStrategy>>() {
                }.getType());
                if (CollectionUtils.isEmpty(arrayList)) {
                    ThreadPools.scheduleCallable(fetchDebugStrategies(Long.valueOf(getDefaultCityId())));
                    return null;
                }
                Iterator<PhxAbTestStrategy> it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PhxAbTestStrategy next = it.next();
                        if (next != null && TextUtils.equals(str, next.getTestKey())) {
                            phxAbTestStrategy = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                return phxAbTestStrategy;
            }
            return null;
        }
    }

    /**
     * Network-first fetch for city 0. NET_FIRST_IGNORE_ERROR is the policy the fetch overloads
     * below use when none is given.
     */
    public static ObservableCallable<ArrayList<PhxAbTestStrategy>> fetchStrategies() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8964282) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8964282) : fetchStrategies(DataSource.NET, CachePolicy.NET_FIRST_IGNORE_ERROR, Long.valueOf(getDefaultCityId()));
    }

    /**
     * Keeps the caller's source and policy but fixes the city to 0.
     */
    public static ObservableCallable<ArrayList<PhxAbTestStrategy>> fetchStrategies(DataSource dataSource, CachePolicy cachePolicy) {
        Object[] objArr = {dataSource, cachePolicy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11236296) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11236296) : fetchStrategies(dataSource, cachePolicy, Long.valueOf(getDefaultCityId()));
    }

    /**
     * Explicit city with the default NET source and NET_FIRST_IGNORE_ERROR policy. The readers
     * above schedule this loader when the cache is empty.
     */
    public static ObservableCallable<ArrayList<PhxAbTestStrategy>> fetchStrategies(@Nullable Long id) {
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5891734) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5891734) : fetchStrategies(DataSource.NET, CachePolicy.NET_FIRST_IGNORE_ERROR, id);
    }

    /**
     * In debug mode this returns the debug loader and ignores dataSource and cachePolicy.
     * Otherwise a null source or policy falls back to NET or NET_FIRST_IGNORE_ERROR. The request
     * id comes from buildCacheKey, so all cities share one entry, and the duration of 60000 is a
     * tenth of the one MetaConfigRepository uses.
     */
    public static ObservableCallable<ArrayList<PhxAbTestStrategy>> fetchStrategies(DataSource dataSource, CachePolicy cachePolicy, @Nullable Long id) {
        Object[] objArr = {dataSource, cachePolicy, id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16562469) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16562469) : (DebugUtils.isDebug() && DebugUtils.useDebugAbTest) ? fetchDebugStrategies(id) : new FetchRequest<ArrayList<PhxAbTestStrategy>>(new RequestOptions.Builder("abtest/api/v2/query/getExpParamList", HttpMethod.GET, new TypeToken<ArrayList<PhxAbTestStrategy>>() {
        }.getType()).withRequestId(buildCacheKey(id)).withSource(dataSource == null ? DataSource.NET : dataSource).withCachePolicy(cachePolicy == null ? CachePolicy.NET_FIRST_IGNORE_ERROR : cachePolicy).withCacheDuration(60000L).build()) {
            @Override
            public ArrayList<PhxAbTestStrategy> loadFromDisk() {
                ArrayList<PhxAbTestStrategy> arrayList = (ArrayList) super.loadFromDisk();
                if (CollectionUtils.isEmpty(arrayList)) {
                    LogUtils2.logWarn("loadABTestStrategyList", "AB数据磁盘缓存空");
                }
                return arrayList;
            }

            @Override
            public ArrayList<PhxAbTestStrategy> loadFromMemory() {
                ArrayList<PhxAbTestStrategy> arrayList = (ArrayList) super.loadFromMemory();
                if (CollectionUtils.isEmpty(arrayList)) {
                    LogUtils2.logWarn("loadABTestStrategyList", "AB数据内存缓存空");
                }
                return arrayList;
            }

            @Override
            public ArrayList<PhxAbTestStrategy> loadFromNet() throws IOException {
                // The city id is normalized before sending. Null or negative becomes 0, so -5 is
                // sent as "0" and 310100 as "310100".
                PhxAbTestParam phxAbTestParam = new PhxAbTestParam();
                phxAbTestParam.setToken(AppInfo.legacyToken);
                Long cityId = id;
                if (cityId == null || cityId.longValue() < 0) {
                    cityId = 0L;
                }
                phxAbTestParam.setCityId(String.valueOf(cityId));
                phxAbTestParam.setLayer(PhxAbTestParam.Layer.UI_LAYER.getValue());
                // Runs the request synchronously on whatever thread the loader runs on and returns
                // the parsed body.
                return (ArrayList) PhoenixAtom.peekInstance().getRetrofit().create(Service.class).getStrategyList(phxAbTestParam).execute().body();
            }

            @Override
            public Boolean saveToDisk(@NonNull ArrayList<PhxAbTestStrategy> arrayList) {
                // Logs the list size before delegating, which relies on the @NonNull contract.
                LogUtils2.logWarn("loadABTestStrategyList", "写入磁盘缓存" + arrayList.size());
                return super.saveToDisk(arrayList);
            }

            @Override
            public Boolean saveToMemory(@NonNull ArrayList<PhxAbTestStrategy> arrayList) {
                LogUtils2.logWarn("loadABTestStrategyList", "写入内存缓存" + arrayList.size());
                return super.saveToMemory(arrayList);
            }
        }.getLoader();
    }

    /**
     * Overrides only the network step and keeps the parent's cache handling. It uses NET and
     * MEMORY_FIRST under the debug key, which ignores id, while the request body still carries the
     * normalized city id.
     */
    public static ObservableCallable<ArrayList<PhxAbTestStrategy>> fetchDebugStrategies(@Nullable Long id) {
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6795497) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6795497) : new FetchRequest<ArrayList<PhxAbTestStrategy>>(new RequestOptions.Builder("abtest/api/v2/query/getExpParamList", HttpMethod.GET, new TypeToken<ArrayList<PhxAbTestStrategy>>() {
        }.getType()).withRequestId(getDebugCacheKey(id)).withSource(DataSource.NET).withCachePolicy(CachePolicy.MEMORY_FIRST).withCacheDuration(60000L).build()) {

            @Override
            public ArrayList<PhxAbTestStrategy> loadFromNet() throws IOException {
                PhxAbTestParam phxAbTestParam = new PhxAbTestParam();
                phxAbTestParam.setToken(AppInfo.legacyToken);
                Long cityId = id;
                if (cityId == null || cityId.longValue() < 0) {
                    cityId = 0L;
                }
                phxAbTestParam.setCityId(String.valueOf(cityId));
                phxAbTestParam.setLayer(PhxAbTestParam.Layer.UI_LAYER.getValue());
                return (ArrayList) PhoenixAtom.peekInstance().getRetrofit().create(Service.class).getStrategyList(phxAbTestParam).execute().body();
            }
        }.getLoader();
    }

    /**
     * Delegates to buildCacheKey, so the id is ignored here as well.
     */
    public static String getCacheKey(Long id) {
        return buildCacheKey(id);
    }

    /**
     * Evicting only runs when the returned callable is called. In debug mode it returns false and
     * evicts nothing. Otherwise it evicts the city-0 key, which equals every city's key, and the
     * debug key is never evicted here.
     */
    public static ObservableCallable<Boolean> clearAbTestCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12531647) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12531647) : new ObservableCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                if (DebugUtils.useDebugAbTest && DebugUtils.isDebug()) {
                    return false;
                }
                CacheFacade.evict(PhxAbTestRepository.getCacheKey(0L));
                return true;
            }
        };
    }

    /**
     * CacheStore.getDefault() unless a patch takes over. The memory-only readers use this store
     * with TypeToken-typed reads.
     */
    public static CacheStore getMemoryCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 469136) ? (CacheStore) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 469136) : CacheStore.getDefault();
    }

    public static DiskCache getDiskCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15829274) ? (DiskCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15829274) : DiskCache.getDefault();
    }

    /**
     * id is ignored, so any value, null included, gives abTestStrategyKey followed by "0". City 7
     * and city 0 therefore share one entry.
     */
    public static String buildCacheKey(@Nullable Long id) {
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14472500) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14472500) : abTestStrategyKey + "0";
    }

    /**
     * Also ignores id but appends nothing, so the debug key differs from the normal key in both
     * prefix and ending.
     */
    public static String getDebugCacheKey(@Nullable Long id) {
        return debugAbTestStrategyKey;
    }
}
