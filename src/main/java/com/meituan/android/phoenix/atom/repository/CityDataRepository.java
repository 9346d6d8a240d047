/*
 * Maps city ids to SimpleCityBean by loading whole city maps through DefaultRepository requests,
 * each with its own requestId and a ten-minute cache duration. When the network load fails or is
 * skipped, it reads JSON files extracted from zipped assets into phoenix_storage instead. Each map
 * loader parses the server data into ServerCityBean maps and converts every entry with
 * ServerCityBean.toSimpleCityBean. resolveCity tries the network-backed maps and then a
 * single-city endpoint, while getCityBean asks the file-backed loaders and, on a miss, hands the
 * id to resolveCity on a background thread, tracking pending ids in loadingCityIds. Misses and
 * failures go to the City2 manager as TRANSFORM_ERROR, and the create*Task callables evict cache
 * entries by key.
 */
package com.meituan.android.phoenix.atom.repository;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.DefaultRepository;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.city.CityFileStore;
import com.meituan.android.phoenix.model.city.ServerCityBean;
import com.meituan.android.phoenix.model.city.SimpleCityBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CityDataRepository {

    /**
     * Every method here first checks PatchProxy.isSupport and, when a redirect is registered,
     * returns accessDispatch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the ids that have a background resolveCity pending: getCityBean puts them and its task
     * removes them. The background thread removes entries while callers read and add them, so it
     * must stay a concurrent map.
     */
    public static final ConcurrentHashMap<Long, Boolean> loadingCityIds = new ConcurrentHashMap<>();
    /**
     * Start time for the debug timings in both file loaders, reset before each timed step. It is
     * one static shared by both loaders, so it holds whichever value was set last.
     */
    public static long loadStartTime = 0L;

    /**
     * Builds a loader for the map keyed by host city id, sent as a POST with an empty parameter
     * map. The caller picks the cache policy, and loadFromFile true replaces the network load with
     * the bundled PHXFrontCityInfoMap.json.
     */
    public static ObservableCallable<HashMap<Long, SimpleCityBean>> fetchAllMtCityMap(final boolean loadFromFile, final CachePolicy cachePolicy) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadFromFile ? (byte) 1 : (byte) 0), cachePolicy}, null, changeQuickRedirect, 12490755)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[]{new Byte(loadFromFile ? (byte) 1 : (byte) 0), cachePolicy}, null, changeQuickRedirect, 12490755);
        }
        HashMap<String, Object> params = new HashMap<>();
        // cast receives data of the request type, a string-keyed map whose "frontCityMap" entry
        // holds the cities, and returns the result type. The cache duration 10 * 60 * 1000 is
        // 600000 ms, ten minutes.
        RequestOptions options =
                new RequestOptions.Builder("/gis/api/v1/admindivision/listAllMtCityBaseMap"
                        , HttpMethod.POST, new TypeToken<HashMap<Long, SimpleCityBean>>(){}.getType())
                        .withRequestType(new TypeToken<HashMap<String, HashMap<Long, ServerCityBean>>>(){}.getType())
                        .withParams(params)
                        .withRequestId("cache_key_all_mt_to_phx_city_map")
                        .withSource(DataSource.NET)
                        .withCachePolicy(cachePolicy)
                        .withCacheDuration(10 * 60 * 1000L)
                        .build();
        return new DefaultRepository<HashMap<Long, SimpleCityBean>, HashMap<String, HashMap<Long, ServerCityBean>>>(options) {
            @Override
            public HashMap<Long, SimpleCityBean> cast(HashMap<String, HashMap<Long, ServerCityBean>> data) {
                if (data == null) {
                    return null;
                }
                // Only the "frontCityMap" entry is used. For {"frontCityMap": {10: a, 11: b}} the
                // result is {10: simple(a), 11: simple(b)}, while a null payload or a missing
                // entry gives null rather than an empty map.
                HashMap<Long, ServerCityBean> map = data.get("frontCityMap");
                if (null == map) {
                    return null;
                }
                HashMap<Long, SimpleCityBean> result = new HashMap<>();
                for (Long hostCityId : map.keySet()) {
                    result.put(hostCityId, ServerCityBean.toSimpleCityBean(map.get(hostCityId)));
                }
                return result;
            }

            @Override
            public HashMap<Long, SimpleCityBean> loadFromNet() throws IOException {
                // With loadFromFile false, any exception from the network load, not only
                // IOException, switches to the bundled file. A network error therefore reaches the
                // caller as the file's data instead of as an exception.
                if (loadFromFile) {
                    return loadAllMtCityMapFromFile();
                } else {
                    try {
                        return super.loadFromNet();
                    } catch (Exception e) {
                        return loadAllMtCityMapFromFile();
                    }

                }
            }
        }.getLoader();
    }

    /**
     * Same pattern as fetchAllMtCityMap for the Phoenix city map, but sent as a GET whose response
     * is already the flat id-to-ServerCityBean map, and with the cache policy fixed at
     * MEMORY_FIRST.
     */
    public static ObservableCallable<HashMap<Long, SimpleCityBean>> fetchAllPhxCityMap(final boolean loadFromFile) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadFromFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 5501318)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[]{new Byte(loadFromFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 5501318);
        }
        RequestOptions options = new RequestOptions.Builder("/cprod/api/v1/gis/queryAllPhxCityMap"
                , HttpMethod.GET, new TypeToken<HashMap<Long, SimpleCityBean>>() {
        }.getType())
                .withRequestType(new TypeToken<HashMap<Long, ServerCityBean>>() {
                }.getType())
                .withRequestId("cache_key_all_phx_city_map")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(10 * 60 * 1000L)
                .build();

        return new DefaultRepository<HashMap<Long, SimpleCityBean>, HashMap<Long, ServerCityBean>>(options) {
            @Override
            public HashMap<Long, SimpleCityBean> cast(HashMap<Long, ServerCityBean> data) {
                // A null payload gives null. Otherwise every entry is converted one for one under
                // the same key.
                if (null == data) {
                    return null;
                }
                HashMap<Long, SimpleCityBean> result = new HashMap<>();
                for (Long cityId : data.keySet()) {
                    result.put(cityId, ServerCityBean.toSimpleCityBean(data.get(cityId)));
                }
                return result;
            }

            @Override
            public HashMap<Long, SimpleCityBean> loadFromNet() throws IOException {
                // The fallback mirrors the Mt loader but reads PhxAllCityMap.json through
                // loadAllPhxCityMapFromJson.
                if (loadFromFile) {
                    return loadAllPhxCityMapFromJson();
                } else {
                    try {
                        return super.loadFromNet();
                    } catch (Exception e) {
                        return loadAllPhxCityMapFromJson();
                    }
                }
            }
        }.getLoader();
    }

    /**
     * Retrofit interface used by fetchZhenguoCity to fetch one city. Both arguments become path
     * segments, so cityId 10 with type 2 requests /gis/api/v1/ad/queryZhenguoCityModel/10/2.
     */
    public interface Service {

        @GET("/gis/api/v1/ad/queryZhenguoCityModel/{cityId}/{type}")
        Call<ServerCityBean> queryZhenguoCity(@Path("cityId") long cityId, @Path("type") int type);

        /**
         * Element type of the allSimple list response, so fetchHostAllCityJson can parse the list
         * and write it back out with Gson.
         */
        @NoProguard
        class HostCityBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            // 字段名即Gson序列化时的JSON键
            public long i;
            public long l;
            public String n;
            public long p;
        }
    }

    /**
     * Blocking lookup meant for worker threads. cityType 1 searches the Phoenix map and 2 the Mt
     * map, both loaded from the network with file fallback. A miss, or any other type, falls
     * through to the single-city request. A result still null afterwards, or any Throwable along
     * the way, is reported as TRANSFORM_ERROR and null is returned. An id or type of zero or below
     * returns null with no lookup and no report.
     */
    @WorkerThread

    public static SimpleCityBean resolveCity(long cityId, int cityType) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 15964305)) {
            return (SimpleCityBean) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 15964305);
        }
        SimpleCityBean cityBean = null;

        if (cityId > 0 && cityType > 0) {
            try {
                if (cityId > 0) {
                    HashMap<Long, SimpleCityBean> cityBeanMap = null;
                    if (cityType == 1) {
                        // For cityType 1 and cityId 10 this is getPhxCityMap() followed by
                        // get(10). A type other than 1 or 2 leaves the map null and goes straight
                        // to fetchZhenguoCity.
                        cityBeanMap = getPhxCityMap().executeQuietly();
                    } else if (cityType == 2) {
                        cityBeanMap = getMtCityMap().executeQuietly();
                    }
                    if (null != cityBeanMap && cityBeanMap.containsKey(cityId)) {
                        cityBean = cityBeanMap.get(cityId);
                    }
                }
                if (null == cityBean) {
                    // This runs only on a map miss. Its exceptions, like any Throwable above, land
                    // in the catch below and are reported with the exception message.
                    cityBean = fetchZhenguoCity(cityId, cityType);
                }
                if (null == cityBean) {
                    City2 localCityManager = PhoenixAtom.peekInstance().getCityManager();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("platformCityId", cityId);
                    params.put("message", cityId <= 0L ? "id映射失败" : "本地映射失败");
                    localCityManager.reportCityEvent(City2.EventType.TRANSFORM_ERROR, params);
                }
            } catch (Throwable e) {
                City2 localCityManager = PhoenixAtom.peekInstance().getCityManager();
                HashMap<String, Object> params = new HashMap<>();
                params.put("platformCityId", cityId);
                params.put("message", e.getMessage());
                localCityManager.reportCityEvent(City2.EventType.TRANSFORM_ERROR, params);

            }
        }
        return cityBean;
    }

    /**
     * Loads the allSimple host city list and returns it as a JSON string. The response is parsed
     * into a list of HostCityBean, and cast serialises it again with a new Gson, so callers get
     * text rather than objects. Unlike the two map loaders, it has no file fallback.
     */
    public static ObservableCallable<String> fetchHostAllCityJson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 568800)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 568800);
        }
        RequestOptions options = new RequestOptions.Builder("/product/api/v1/gis/allSimple"
                , HttpMethod.GET, String.class)
                .withRequestType(new TypeToken<List<Service.HostCityBean>>() {
                }.getType())
                .withRequestId("cache_key_phx_host_all_city_data_v2")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(10 * 60 * 1000L)
                .build();

        return new DefaultRepository<String, List<Service.HostCityBean>>(options) {
            @Override
            public String cast(List<Service.HostCityBean> data) {
                // Gson turns a null list into the text "null", not a Java null.
                return new Gson().toJson(data);
            }
        }.getLoader();
    }

    /**
     * Single-city request on the calling thread. Network and parsing exceptions propagate to the
     * caller, which resolveCity catches and reports.
     */
    @WorkerThread

    public static SimpleCityBean fetchZhenguoCity(long cityId, int type) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Integer(type)}, null, changeQuickRedirect, 1072434)) {
            return (SimpleCityBean) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Integer(type)}, null, changeQuickRedirect, 1072434);
        }
        // A new Service proxy is created from the shared Retrofit on every call.
        Service service = PhoenixAtom.peekInstance().getRetrofit().create(Service.class);
        Call<ServerCityBean> call = service.queryZhenguoCity(cityId, type);
        // execute() blocks until the response arrives, which is why the method is marked for
        // worker threads.
        Response<ServerCityBean> response = call.execute();
        return ServerCityBean.toSimpleCityBean(response.body());
    }

    /**
     * Reads the Mt city map bundled with the app. If PHXFrontCityInfoMap.json is not yet in
     * phoenix_storage, it is first extracted from the zipped asset, then parsed by CityFileStore
     * and converted entry by entry. It returns null when the parsed data is null, and logs the
     * duration of each step.
     */
    public static HashMap<Long, SimpleCityBean> loadAllMtCityMapFromFile() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6784480)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6784480);
        }
        HashMap<Long, SimpleCityBean> cityBeanMap = null;
        loadStartTime = System.currentTimeMillis();
        Context context = PhoenixAtom.peekInstance().getContext();
        File externalFile = CIPStorageCenter.requestFilePath(context, "phoenix_storage", "PHXFrontCityInfoMap.json");
        // The path comes from CIPStorageCenter, but the existence check and the extraction go
        // through CityFileStore. Extraction runs only when the file is absent, such as on first
        // use.
        if (!CityFileStore.fileExists(context, externalFile.getAbsolutePath())) {
            CityFileStore.extractCityFileFromAssets(context, "PHXFrontCityInfoMap.json.zip", "PHXFrontCityInfoMap.json");
            LogUtils2.logDebug("Phx-City", "loadAllMtCityMapFromFile unzipAndSaveJsonFile ms:" + (System.currentTimeMillis() - loadStartTime));
        }
        // The timer is reset here so the next log measures only the parse, not the extraction.
        loadStartTime = System.currentTimeMillis();
        HashMap<Long, ServerCityBean> data = CityFileStore.loadFrontCityInfoMap(context);
        LogUtils2.logDebug("Phx-City", "loadAllMtCityMapFromFile getAllMtToPhxCityMapData ms:" + (System.currentTimeMillis() - loadStartTime));
        loadStartTime = System.currentTimeMillis();
        if(data != null){
            cityBeanMap = new HashMap<>();
            for (Long hostCityId : data.keySet()) {
                cityBeanMap.put(hostCityId, ServerCityBean.toSimpleCityBean(data.get(hostCityId)));
            }
        }
        LogUtils2.logDebug("Phx-City", "loadAllMtCityMapFromFile convertToSimpleCityBean ms:" + (System.currentTimeMillis() - loadStartTime));
        return cityBeanMap;
    }


    /**
     * Same steps as loadAllMtCityMapFromFile, for PhxAllCityMap.json parsed by
     * CityFileStore.loadAllCityMap.
     */
    public static HashMap<Long, SimpleCityBean> loadAllPhxCityMapFromJson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15033046)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15033046);
        }
        HashMap<Long, SimpleCityBean> cityBeanMap = null;
        loadStartTime = System.currentTimeMillis();
        Context context = PhoenixAtom.peekInstance().getContext();
        File externalFile = CIPStorageCenter.requestFilePath(context, "phoenix_storage", "PhxAllCityMap.json");
        if (!CityFileStore.fileExists(context, externalFile.getAbsolutePath())) {
            CityFileStore.extractCityFileFromAssets(context, "PhxAllCityMap.json.zip", "PhxAllCityMap.json");
            LogUtils2.logDebug("Phx-City", "loadAllPhxCityMapFromJson unzipAndSaveJsonFile ms:" + (System.currentTimeMillis() - loadStartTime));
        }
        // loadStartTime is not reset before this step, so the logged parse time also includes any
        // extraction above.
        HashMap<Long, ServerCityBean> data = CityFileStore.loadAllCityMap(context);
        LogUtils2.logDebug("Phx-City", "loadAllPhxCityMapFromJson getAllPhxCityMapData ms:" + (System.currentTimeMillis() - loadStartTime));
        loadStartTime = System.currentTimeMillis();
        if (data != null) {
            cityBeanMap = new HashMap<>();
            for (Long cid : data.keySet()) {
                cityBeanMap.put(cid, ServerCityBean.toSimpleCityBean(data.get(cid)));
            }
        }
        LogUtils2.logDebug("Phx-City", "loadAllPhxCityMapFromJson convertToSimpleCityBean ms:" + (System.currentTimeMillis() - loadStartTime));
        return cityBeanMap;
    }

    /**
     * Asks the loaders with loadFromFile true, which replaces the network load with the bundled
     * file. On a miss it returns null at once and queues resolveCity on a background thread
     * instead of waiting. Ids or types of zero or below return null with no lookup and no report.
     */
    public static SimpleCityBean getCityBean(final long cityId, final int cityType) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 13661061)) {
            return (SimpleCityBean) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 13661061);
        }
        SimpleCityBean cityBean = null;
        if (cityId > 0 && cityType > 0) {
            try {
                if (cityId > 0) {
                    HashMap<Long, SimpleCityBean> cityBeanMap = null;
                    if (cityType == 1) {
                        cityBeanMap = fetchAllPhxCityMap(true).executeQuietly();
                    } else if (cityType == 2) {
                        cityBeanMap = fetchAllMtCityMap(true, CachePolicy.MEMORY_FIRST).executeQuietly();
                    }
                    if (null != cityBeanMap && cityBeanMap.containsKey(cityId)) {
                        cityBean = cityBeanMap.get(cityId);
                    }
                }
                if (null == cityBean) {
                    // This keeps repeated misses for one id from queuing more work while a resolve
                    // is pending. For cityId 10, the first miss puts 10 -> true and schedules
                    // resolveCity(10, type), and later misses see true and skip. The task discards
                    // resolveCity's return value, so this call still returns null.
                    if (loadingCityIds.get(cityId) == null || !loadingCityIds.get(cityId)) {
                        loadingCityIds.put(cityId, true);
                        ThreadPools.executeInBackground(new Runnable() {
                            @Override
                            public void run() {
                                resolveCity(cityId, cityType);
                                // resolveCity catches its own Throwables, so this removal runs
                                // after it and lets a later miss schedule the id again.
                                loadingCityIds.remove(cityId);
                            }
                        });
                    }

                }
                // This is reported whenever the file-backed maps lack the city, even if a
                // background resolve was just queued above.
                if (null == cityBean) {
                    City2 localCityManager = PhoenixAtom.peekInstance().getCityManager();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("platformCityId", cityId);
                    params.put("message", cityId <= 0L ? "id映射失败" : "本地映射失败");
                    localCityManager.reportCityEvent(City2.EventType.TRANSFORM_ERROR, params);
                }
            } catch (Throwable e) {
                City2 localCityManager = PhoenixAtom.peekInstance().getCityManager();
                HashMap<String, Object> params = new HashMap<>();
                params.put("platformCityId", cityId);
                params.put("message", e.getMessage());
                localCityManager.reportCityEvent(City2.EventType.TRANSFORM_ERROR, params);

            }
        }
        return cityBean;
    }

    /**
     * Type 1 ids are returned unchanged. Type 2 ids are looked up in the network-backed Mt map and
     * replaced by the bean's getId(). Anything unmapped, zero or negative, or of another type
     * gives 0. For example, (5, 1) gives 5, (10, 2) with 10 mapped to a bean whose id is 3 gives
     * 3, and (10, 3) gives 0.
     */
    public static long getMtCityId(long cityId, int cityType) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 10471157)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Integer(cityType)}, null, changeQuickRedirect, 10471157);
        }
        SimpleCityBean cityBean = null;
        if (cityId <= 0 || cityType <= 0) {
            return 0L;
        } else if (cityType == 1) {
            return cityId;
        } else if (cityType == 2) {
            HashMap<Long, SimpleCityBean> cityBeanMap = fetchAllPhxCityMap(true).executeQuietly();
            cityBeanMap = getMtCityMap().executeQuietly();
            if (null != cityBeanMap && cityBeanMap.containsKey(cityId)) {
                cityBean = cityBeanMap.get(cityId);
            }
            return cityBean != null ? cityBean.getId() : 0L;
        } else {
            return 0L;
        }
    }

    /**
     * Returns the live map itself, raw-typed, so callers see and can change the same entries
     * getCityBean relies on.
     */
    public static ConcurrentHashMap getLoadingCityIds() {
        return loadingCityIds;
    }


    /**
     * Each create*Task returns a callable that, when called, evicts one cache key and returns
     * true. Nothing is evicted until call() runs. This one clears
     * cache_key_all_mt_to_phx_city_id_map.
     */
    public static ObservableCallable<Boolean> createMtCityIdMapTask() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11014877)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11014877);
        }
        return new ObservableCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict("cache_key_all_mt_to_phx_city_id_map");
                return true;
            }
        };
    }

    /**
     * Evicts the key fetchAllMtCityMap uses as its requestId, so this string must stay in step
     * with that request's options.
     */
    public static ObservableCallable<Boolean> createMtCityMapTask() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11578342)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11578342);
        }
        return new ObservableCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict("cache_key_all_mt_to_phx_city_map");
                return true;
            }
        };
    }

    /**
     * Evicts the requestId of fetchAllPhxCityMap.
     */
    public static ObservableCallable<Boolean> createPhxCityMapTask() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10252979)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10252979);
        }
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict("cache_key_all_phx_city_map");
                return true;
            }
        };
    }

    /**
     * Evicts the requestId of fetchHostAllCityJson. The key must match that request's options, or
     * the eviction removes nothing.
     */
    public static ObservableCallable<Boolean> createHostCityDataTask() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8852377)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8852377);
        }
        return new ObservableCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict("cache_key_phx_host_all_city_data_v2");
                return true;
            }
        };
    }

    /**
     * Mt map loaded from the network with file fallback under MEMORY_FIRST. Used by resolveCity
     * and getMtCityId.
     */
    public static ObservableCallable<HashMap<Long, SimpleCityBean>> getMtCityMap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4657040)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4657040);
        }
        return fetchAllMtCityMap(false, CachePolicy.MEMORY_FIRST);
    }

    /**
     * Phoenix map loaded from the network with file fallback. Used by resolveCity.
     */
    public static ObservableCallable<HashMap<Long, SimpleCityBean>> getPhxCityMap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6904832)) {
            return (ObservableCallable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6904832);
        }
        return fetchAllPhxCityMap(false);
    }
}
