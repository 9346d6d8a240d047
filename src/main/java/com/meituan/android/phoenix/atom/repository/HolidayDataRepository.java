/*
 * Builds a RepositoryCall that loads one year's holiday list over the network, and a second call
 * that drops the cached lists. Each loadHolidays call records its per-year cache key in a shared
 * synchronized set, and clearHolidayCache later walks that set, so it knows only the years loaded
 * since the class was loaded. transform unwraps the HolidayList response into a plain ArrayList.
 */
package com.meituan.android.phoenix.atom.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.common.model.Holiday;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.NetworkRepository;
import com.meituan.android.phoenix.atom.repository.base.RepositoryCall;
import com.meituan.android.phoenix.atom.repository.base.RequestConfig;
import com.meituan.android.phoenix.atom.repository.base.RequestMethod;
import com.meituan.android.phoenix.atom.singleton.PhoenixSingleton;
import com.meituan.android.phoenix.atom.utils.AssetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the holiday list for one year and caches it in memory under a key for that year.
 */
public final class HolidayDataRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Synchronized because loads and clears may run on different threads; the shown code only adds
     * to it, one entry per distinct year string.
     */
    private static final Set<String> sHolidayCacheKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Declares the holidays endpoint; loadHolidays builds the same path itself with String.format.
     */
    interface Service {
        @GET("cprod/api/v1/product/holidays/{year}")
        Call<Holiday.HolidayList> getHolidays(@Path("year") String year);
    }

    public static final RepositoryCall<ArrayList<Holiday>> loadHolidays(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "43b8c411be0a3bc6429023f3a9e2fcfb", 4611686018427387904L)) {
            return (RepositoryCall) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "43b8c411be0a3bc6429023f3a9e2fcfb");
        }
        // The call is typed as ArrayList<Holiday>, while responseType below makes the body parse
        // as Holiday.HolidayList, which transform then unwraps.
        RequestConfig.Builder builder = new RequestConfig.Builder(String.format("cprod/api/v1/product/holidays/%s", new Object[]{str}), RequestMethod.GET, new TypeToken<ArrayList<Holiday>>() {
        }.getType());
        builder.responseType = new TypeToken<Holiday.HolidayList>() {
        }.getType();
        // clearHolidayCache removes each entry by the keys recorded here.
        String cacheKey = "cache_key_holiday_data_" + str;
        sHolidayCacheKeys.add(cacheKey);
        builder.cacheKey = cacheKey;
        builder.dataSource = DataSource.NET;
        builder.cachePolicy = CachePolicy.MEMORY_FIRST;
        // cacheDuration 86400000 ms equals 24 hours (86,400,000 / 3,600,000), applied under the
        // MEMORY_FIRST policy set above.
        final RequestConfig config = builder.cacheDuration(86400000L).build();
        // Only the anonymous repository's repositoryCall is handed back, so callers never hold the
        // repository object itself.
        return new NetworkRepository(config) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object fetch() throws IOException {
                return fetchWithFallback();
            }

            @Override
            public final Object transform(Object obj) {
                // A null response gives null, and a response with an empty holiday list gives an
                // empty ArrayList.
                Holiday.HolidayList holidayList = (Holiday.HolidayList) obj;
                Object[] objArr = {holidayList};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f376bb1b82e6db7172c4c5e50e3df7c", 4611686018427387904L)) {
                    return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f376bb1b82e6db7172c4c5e50e3df7c");
                } else if (holidayList == null) {
                    return null;
                } else {
                    ArrayList arrayList = new ArrayList();
                    if (!CollectionUtils.isEmpty(holidayList.getHolidayInfos())) {
                        arrayList.addAll(holidayList.getHolidayInfos());
                    }
                    return arrayList;
                }
            }

            // Falls back to the bundled holiday data for 2021 when the request fails
            private ArrayList<Holiday> fetchWithFallback() throws IOException {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7df0707b645b4e7b8771a33cb67ee5b2", 4611686018427387904L)) {
                    return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7df0707b645b4e7b8771a33cb67ee5b2");
                }
                try {
                    // super.fetch() is NetworkRepository's own fetch, not the override above, so
                    // this does not recurse.
                    return (ArrayList) super.fetch();
                } catch (Exception unused) {
                    ArrayList<Holiday> arrayList = null;
                    // Every other year, including a null str, returns null after a failed request.
                    if (!TextUtils.equals(str, "2021")) {
                        return null;
                    }
                    String json = AssetUtils.readAsset(PhoenixSingleton.getInstance().context, "Holiday.json");
                    // A null or empty asset read also yields null rather than an empty list.
                    if (TextUtils.isEmpty(json)) {
                        return null;
                    }
                    try {
                        // The asset is parsed directly as ArrayList<Holiday>, with no HolidayList
                        // wrapper; a JsonSyntaxException leaves arrayList null, so null is
                        // returned.
                        arrayList = (ArrayList) new Gson().fromJson(json, new TypeToken<ArrayList<Holiday>>() {
                        }.getType());
                        return arrayList;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return arrayList;
                    }
                }
            }
        }.repositoryCall;
    }

    public static RepositoryCall<Boolean> clearHolidayCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dec5564d8ff29c039cb0d31469cb0558", 4611686018427387904L)) {
            return (RepositoryCall) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dec5564d8ff29c039cb0d31469cb0558");
        }
        // Nothing is removed until the call is invoked; each invocation removes the fixed key
        // cache_key_holiday_data and every per-year key recorded so far, then returns TRUE.
        return new RepositoryCall() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call() throws Exception {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "446c3f1a4344220b4e7a6e8e93524343", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "446c3f1a4344220b4e7a6e8e93524343");
                }
                CacheStore.remove("cache_key_holiday_data");
                // Iterating a copy keeps the set's lock from being held during removal and stops a
                // concurrent add from throwing ConcurrentModificationException here.
                for (String key : new ArrayList<String>(sHolidayCacheKeys)) {
                    CacheStore.remove(key);
                }
                return Boolean.TRUE;
            }
        };
    }
}
