/*
 * Keeps one shared, size-bounded cache of pre-rendered page data. putCache turns a JSON message
 * into a CacheItem through a handler chosen by the message's type, builds a key from the message's
 * context and device info, and stores the item; getCachedModel builds a key from a page URL plus
 * the current city, location, token and screen size, and returns the matching item. Both paths
 * build keys with buildCacheKey, so a read finds an entry only when both sides produce the same
 * string. Handlers are loaded on first lookup through ServiceLoader, with a built-in fallback, and
 * put and get synchronize on the singleton.
 */
package com.dianping.gcmrn.prerender.cache;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;

import com.dianping.gcmrn.model.MRNOperationsResponse;
import com.dianping.gcmrn.prerender.cache.model.CacheItem;
import com.dianping.gcmrn.prerender.cache.model.OperationCacheItem;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.gcmrn.tools.LocationUtils2;
import com.dianping.mainboard.AppInfoProvider;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PreRenderCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insertion-ordered map holding at most 20 entries; adding a 21st entry evicts the oldest one.
     * Reads do not change that order.
     */
    public Map<String, CacheItem> cache;
    /**
     * Fallback used for any type that has no registered handler.
     */
    public CacheHandler defaultHandler;
    /**
     * Stays false until ServiceLoader is ready and its handlers have been registered, so loading
     * happens once.
     */
    public boolean handlersLoaded;
    public Map<String, CacheHandler> handlersByType;

    /**
     * The holder class is initialized on the first call, which creates the singleton lazily and
     * exactly once.
     */
    public static PreRenderCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Parameters come in key order because the map is a TreeMap. For example, {b=2, a=1, c=""},
     * city 1, lng 121.4737, lat 31.2304, a null token and a 1080x2340 screen give
     * "a=1&b=2|cityId=1|lng=121474|lat=31230|token=|width=1080|height=2340".
     */
    public static String buildCacheKey(TreeMap<String, String> params, long cityId, double lng, double lat, String token, int displayW, int displayH) {
        Object[] objArr = {params, new Long(cityId), new Double(lng), new Double(lat), token, new Integer(displayW), new Integer(displayH)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch is registered for this method, PatchProxy runs it and its result is returned
        // instead of running the body.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14325445)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14325445);
        }
        Set<String> keys = params.keySet();
        StringBuilder keysBuilder = new StringBuilder();

        for (String key : keys) {
            CharSequence v = params.get(key);

            // An empty value is skipped, so an empty parameter and a missing one give the same
            // key.
            if (TextUtils.isEmpty(v)) {
                continue;
            }

            keysBuilder.append(key)
                    .append("=")
                    .append(v)
                    .append("&");
        }

        // Drops the trailing "&". With no parameters, the key starts directly with "|".
        if (keysBuilder.length() > 0) {
            keysBuilder.setLength(keysBuilder.length() - 1);
        }

        StringBuilder key = keysBuilder;

        key.append("|")
                .append("cityId=").append(cityId)
                .append("|")
                .append("lng=").append(Math.round(lng * 1000))
                .append("|")
                .append("lat=").append(Math.round(lat * 1000))
                .append("|")
                .append("token=").append(TextUtils.isEmpty(token) ? "" : token)
                .append("|")
                .append("width=").append(displayW)
                .append("|")
                .append("height=").append(displayH);

        return key.toString();
    }

    /**
     * Builds the store-side key. Context is JSON with props, cityId, lng, lat and token, and
     * deviceInfo supplies the screen size. Returns null for an empty or malformed context.
     */
    public static String cacheKeyFromContext(String context, String deviceInfo, Set<String> tags) {
        Object[] objArr = {context, deviceInfo, tags};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8015044)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8015044);
        } else if (TextUtils.isEmpty(context)) {
            return null;
        } else {
            try {
                JSONObject contextJSON = new JSONObject(context);
                JSONObject props = contextJSON.optJSONObject("props");

                TreeMap<String, String> sortedParams = new TreeMap<>();
                if (props != null) {
                    Iterator<String> it = props.keys();

                    while (it.hasNext()) {
                        String key = it.next();
                        // Keys with the "gcsspr_" prefix and keys listed in tags are excluded in
                        // the same way as in cacheKeyFromUrl, so the two keys can match.
                        if (key.startsWith("gcsspr_")) {
                            continue;
                        }

                        if (tags != null && tags.contains(key)) {
                            continue;
                        }

                        // optString turns non-string JSON values into text, so numbers and strings
                        // that look alike give the same key.
                        sortedParams.put(key, props.optString(key, ""));
                    }
                }

                // Missing fields default to 0 or "", and buildCacheKey writes those defaults into
                // the key.
                long cityId = contextJSON.optLong("cityId", 0);
                double lng = contextJSON.optDouble("lng", 0);
                double lat = contextJSON.optDouble("lat", 0);
                String token = contextJSON.optString("token", "");

                Pair dp = ScreenUtils.parseScreenSize(deviceInfo);

                return buildCacheKey(sortedParams, cityId, lng, lat, token, (Integer) dp.first, (Integer) dp.second);
            } catch (JSONException e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Builds the lookup-side key. Query parameters come from the URL, while city, location, token
     * and screen size are read from the running app, not from the URL.
     */
    public static String cacheKeyFromUrl(String urlString, Set<String> tags) {
        Object[] objArr = {urlString, tags};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9717601)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9717601);
        } else if (TextUtils.isEmpty(urlString)) {
            return null;
        } else {
            Uri url = Uri.parse(urlString);

            Set<String> keys = url.getQueryParameterNames();
            TreeMap<String, String> sortedParams = new TreeMap<>();

            for (String key : keys) {
                if (key.startsWith("gcsspr_")) {
                    continue;
                }

                if (tags != null && tags.contains(key)) {
                    continue;
                }

                // For a repeated parameter, getQueryParameter returns only the first value, in
                // decoded form.
                sortedParams.put(key, url.getQueryParameter(key));
            }

            // These live values must equal the ones recorded in the stored context. A change of
            // city or token between put and get causes a miss.
            long cityId = AppInfoProvider.getInstance().cityId;
            LocationUtils2.LocationInfo location = LocationUtils2.getLocation();
            double lng = location.longitude;
            double lat = location.latitude;

            String token = AppInfoProvider.getInstance().token;
            DisplayMetrics dp = ScreenUtils.getDisplayMetrics(AppInfo.getApplication());

            return buildCacheKey(sortedParams, cityId, lng, lat, token, dp.widthPixels, dp.heightPixels);
        }
    }

    /**
     * 从上下文中获取 Bundle 名。
     */
    public static String buildBundleName(String context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15633016)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15633016);
        } else if (TextUtils.isEmpty(context)) {
            return null;
        } else {
            try {
                JSONObject contextJSON = new JSONObject(context);
                JSONObject props = contextJSON.optJSONObject("props");
                if (props == null) {
                    return null;
                }

                String biz = props.optString("mrn_biz");
                String entry = props.optString("mrn_entry");
                String component = props.optString("mrn_component");

                // All three props are required. For example, biz "gc", entry "home" and component
                // "main" give "rn_gc_home-main".
                if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(entry) || TextUtils.isEmpty(component)) {
                    return null;
                } else {
                    return String.format(Locale.ENGLISH, "%s-%s", String.format(Locale.ENGLISH, "%s_%s_%s", "rn", biz, entry), component);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    public PreRenderCache() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10163545)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10163545);
            return;
        }
        // removeEldestEntry runs after each insertion. When the size exceeds 20, the entry
        // inserted earliest is dropped.
        this.cache = new LinkedHashMap<String, CacheItem>() {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, CacheItem> eldest) {
                return size() > 20;
            }
        };
        // Handles the "mrn_common" type. It parses "data" with Gson and copies the operations, the
        // optional string as "bffData" and bizVersion as pageName.
        this.defaultHandler = new CacheHandler() {
            @Override
            public String getType() {
                return "mrn_common";
            }

            @Override
            public CacheItem createModel(JSONObject item) {
                OperationCacheItem model = new OperationCacheItem();
                JSONObject data = item.optJSONObject("data");
                if (data != null) {
                    // Fields already assigned before an exception, such as one caused by a missing
                    // env, remain set on the returned item.
                    try {
                        MRNOperationsResponse response = new Gson()
                                .fromJson(data.toString(), MRNOperationsResponse.class);
                        model.operations = response.data.operations;
                        model.bundle = new Bundle();
                        if (!TextUtils.isEmpty(response.data.optional)) {
                            model.bundle.putString("bffData", response.data.optional);
                        }
                        model.pageName = response.data.env.bizVersion;
                    } catch (Exception e) {
                        // 解析失败时返回未填充的缓存对象
                    }
                }
                return model;
            }
        };
        this.handlersLoaded = false;
        // Starts empty and is filled by ensureHandlersLoaded on the first findHandler call.
        this.handlersByType = new HashMap<>();
    }

    /**
     * 创建缓存对象。
     */
    public final CacheItem createCacheModel(JSONObject item) {
        Object[] objArr = {item};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8182566)) {
            return (CacheItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8182566);
        } else {
            // A missing or empty type yields null before any handler is consulted.
            String type = item.optString("type");
            if (TextUtils.isEmpty(type)) {
                return null;
            } else {
                CacheHandler handler = this.findHandler(type);
                if (handler != null) {
                    CacheItem cache = handler.createModel(item);
                    if (cache != null) {
                        JSONObject cacheConfig = item.optJSONObject("cacheConfig");
                        if (cacheConfig != null) {
                            // Expiry is turned into an absolute time in milliseconds. For example,
                            // 60 gives now + 60000. A missing or non-positive value leaves the
                            // item's timestamp unchanged.
                            long expire = cacheConfig.optLong("expireTimeSec", -1);
                            if (expire > 0) {
                                cache.timestamp = System.currentTimeMillis() + expire * 1000;
                            }

                            // reusable == 1 marks the item as preloaded, and getCachedModel then
                            // keeps it after a read. Otherwise it is single use.
                            cache.preloaded = cacheConfig.optInt("reusable") == 1;
                        }
                    }

                    return cache;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * 根据访问地址获取缓存对象，不可复用的缓存读取后即移除。
     */
    public synchronized CacheItem getCachedModel(String context, Set<String> tagsToIgnore) {
        Object[] objArr = {context, tagsToIgnore};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9443615)) {
            return (CacheItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9443615);
        } else if (SsrConfig.getInstance().isSsrDisabled()) {
            return null;
        } else {
            String key = cacheKeyFromUrl(context, tagsToIgnore);
            if (!TextUtils.isEmpty(key)) {
                CacheItem item = this.cache.get(key);

                Log.i("MRNPreRenderCache", "fetch: " + key + ": " + (item != null));
                if (item != null) {
                    // A non-reusable item is removed as soon as it is read, so a second read
                    // misses.
                    if (!item.preloaded) {
                        this.cache.remove(key);
                    }

                    long timestamp = item.timestamp;
                    // A positive timestamp in the past means the item has expired, so it is
                    // removed and null is returned. A timestamp of 0 or less means it never
                    // expires.
                    if (timestamp > 0 && timestamp < System.currentTimeMillis()) {
                        this.cache.remove(key);
                        item = null;
                    }
                }

                return item;
            } else {
                return null;
            }
        }
    }

    /**
     * 查找对应类型的缓存消息处理器
     */
    public final CacheHandler findHandler(String type) {
        Object[] objArr = {type};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11302234)) {
            return (CacheHandler) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11302234);
        } else {
            this.ensureHandlersLoaded();
            CacheHandler handler = this.handlersByType.get(type);
            return handler != null ? handler : this.defaultHandler;
        }
    }

    public final void ensureHandlersLoaded() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11735810)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11735810);
        } else {
            // If ServiceLoader is not ready yet, nothing is recorded and the next call tries
            // again. Until then, lookups get the fallback.
            if (!this.handlersLoaded && com.sankuai.meituan.serviceloader.ServiceLoader.isLoaded()) {
                List<CacheHandler> handlers = com.sankuai.meituan.serviceloader.ServiceLoader.loadInstances(CacheHandler.class, null);
                if (handlers != null && !handlers.isEmpty()) {
                    for (CacheHandler handler : handlers) {
                        // When two loaded handlers report the same type, the later one in the list
                        // wins.
                        this.handlersByType.put(handler.getType(), handler);
                    }
                }

                // The built-in handler is registered last, so it replaces any loaded handler that
                // also reports "mrn_common".
                this.handlersByType.put(this.defaultHandler.getType(), this.defaultHandler);
                this.handlersLoaded = true;
            }

        }
    }

    /**
     * 放入新的缓存，如果存在会覆盖。
     */
    public synchronized CacheItem putCache(JSONObject params) {
        Object[] objArr = {params};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15346181)) {
            return (CacheItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15346181);
        } else {
            // Reads the store-side context and device info that cacheKeyFromContext needs.
            String context = params.optString("gcssprContext");
            String deviceInfo = params.optString("gcssprDeviceInfo");

            // The item is created before the key because its tags decide which props are left out
            // of the key.
            CacheItem item = this.createCacheModel(params);
            if (item != null) {
                final String key = cacheKeyFromContext(context, deviceInfo, item.tags);
                if (!TextUtils.isEmpty(key)) {
                    Log.i("MRNPreRenderCache", "put: " + key);

                    // A bundle_name set by the handler is kept. Otherwise one is derived from the
                    // context props when they contain all three parts.
                    if (item.extras == null || !item.extras.containsKey("bundle_name")) {
                        String bundleName = buildBundleName(context);
                        if (!TextUtils.isEmpty(bundleName)) {
                            if (item.extras == null) {
                                item.extras = new HashMap<>();
                            }

                            item.extras.put("bundle_name", bundleName);
                        }
                    }

                    // Replaces any item already stored under this key and may evict the oldest
                    // entry.
                    this.cache.put(key, item);
                    return item;
                }
            }

            // Returned when the type yields no item or the context yields no key, in which case
            // nothing is stored.
            return null;
        }
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is first used, and JVM class initialization makes that
         * creation thread-safe.
         */
        public static final PreRenderCache instance = new PreRenderCache();
    }
}
