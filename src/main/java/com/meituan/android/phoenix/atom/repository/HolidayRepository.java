/*
 * Builds loaders for per-year holiday lists fetched by POST and cached memory-first, and records
 * each year's cache key so a later clear can evict every year requested so far. getHolidays
 * configures the request and wraps it in a DefaultRepository. That repository's cast flattens the
 * network wrapper into a list, and its loadFromNet falls back to a bundled asset for one year
 * only. clearHolidayCache returns a callable that evicts the recorded keys when run, so it only
 * reaches years whose loaders were built in this process.
 */
package com.meituan.android.phoenix.atom.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.common.model.Holiday;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DefaultRepository;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AssetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class HolidayRepository {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Grows by one entry per distinct year passed to getHolidays and is never pruned; the
     * synchronized wrapper lets getHolidays add from any thread.
     */
    private static final Set<String> sHolidayCacheKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * The request id, which includes the year, doubles as the cache key that clearHolidayCache evicts. The cache duration is
     * 10 * 60 * 1000 = 600,000 ms, which is ten minutes.
     */
    public static final ObservableCallable<ArrayList<Holiday>> getHolidays(final String year) {
        if (PatchProxy.isSupport(new Object[]{year}, null, changeQuickRedirect, 76007)) {
            return (ObservableCallable<ArrayList<Holiday>>) PatchProxy.accessDispatch(new Object[]{year}, null, changeQuickRedirect, 76007);
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("year", year);
        final String cacheKey = "cache_key_holiday_data_new_" + year;
        // Recorded when the loader is built, before any request runs; a repeated year changes
        // nothing because the set ignores duplicates.
        sHolidayCacheKeys.add(cacheKey);
        // The declared response type is the list callers receive, while withRequestType names
        // Holiday.HolidayList, the type that cast is handed.
        RequestOptions options = new RequestOptions.Builder("cprod/api/v1/calendar/getHolidays", HttpMethod.POST, new TypeToken<ArrayList<Holiday>>() {
        }.getType())
                .withRequestType(new TypeToken<Holiday.HolidayList>() {
                }.getType())
                .withParams(params)
                .withRequestId(cacheKey)
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(10 * 60 * 1000)
                .build();
        return new DefaultRepository<ArrayList<Holiday>, Holiday.HolidayList>(options) {
            @Override
            public ArrayList<Holiday> cast(Holiday.HolidayList netResponse) {

                // A null response stays null, but a response whose holiday infos are null or empty
                // becomes an empty list rather than null.
                if (netResponse == null) {
                    return null;
                }
                ArrayList<Holiday> inputHoliday = new ArrayList<>();
                if (!CollectionUtils.isEmpty(netResponse.getHolidayInfos())) {
                    inputHoliday.addAll(netResponse.getHolidayInfos());
                }

                return inputHoliday;
            }

            @Override
            public ArrayList<Holiday> loadFromNet() throws IOException {

                // Any exception from the request, not only IOException, is caught and handled by
                // the fallback below.
                try {
                    return super.loadFromNet();
                } catch (Exception e) {
                    // Fall back to the bundled holiday data when the request fails
                    ArrayList<Holiday> holidays = null;
                    // Only year "2021" has a bundled fallback; for "2022", say, a failed request
                    // simply returns null.
                    if (TextUtils.equals("2021", year)) {
                        Gson gson = new Gson();
                        String assetText = AssetUtil.readAssetText(PhoenixAtom.peekInstance().getContext(), "Holiday.json");
                        if (!TextUtils.isEmpty(assetText)) {
                            try {
                                holidays = gson.fromJson(assetText, new TypeToken<ArrayList<Holiday>>() {
                                }.getType());
                            } catch (JsonSyntaxException e1) {
                                // A malformed asset leaves holidays null, so the caller gets the
                                // same result as for a year without a fallback.
                                e1.printStackTrace();
                            }
                        }
                    }
                    return holidays;
                }
            }
        }.getLoader();
    }

    public static ObservableCallable<Boolean> clearHolidayCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4355461)) {
            return (ObservableCallable<Boolean>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4355461);
        }
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Evicts the key without any year suffix as well, then each per-year key that
                // getHolidays recorded.
                CacheFacade.evict("cache_key_holiday_data_new");
                // Iterating a Collections.synchronizedSet needs a manual lock on the set itself;
                // without it a concurrent add from getHolidays could throw
                // ConcurrentModificationException.
                synchronized (sHolidayCacheKeys) {
                    for (String key : sHolidayCacheKeys) {
                        CacheFacade.evict(key);
                    }
                }
                return true;
            }
        };
    }
}
