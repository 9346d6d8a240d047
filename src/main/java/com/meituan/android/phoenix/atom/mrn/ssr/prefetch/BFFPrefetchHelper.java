/*
 * Builds a BFF request config from an MRN route URL and tries to take a prefetched response for
 * its key. On a miss it issues the request itself and turns the JSON into MRNOperations for a
 * ResultCallback. The constructor parses the URL into a RouteInfo and writes route tags into
 * MRNDashboard; prefetch() then stores the config that cancel(), getCacheKey() and the callbacks
 * read later. RequestCallback handles the cached result, and its onError hands over to
 * CacheFallbackCallback, which handles the network response. Both paths go through
 * parseOperations, which unzips payloads and collects and reports step timings, and both report
 * PhxBFFRequestSuccess as 1 or 0.
 */
package com.meituan.android.phoenix.atom.mrn.ssr.prefetch;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.model.MRNOperations;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.tools.ActivityUrlUtils;
import com.dianping.monitor.impl.MetricMonitor;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.AppInfo;
import com.meituan.android.mrn.engine.BundleVersionProvider;
import com.meituan.android.mrn.router.RouteInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.mrn.prefetch.MRNRequestConfig;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchCallback;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchKeys;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchManager;
import com.meituan.android.phoenix.atom.mrn.ssr.model.SSRParamModel;
import com.meituan.android.phoenix.atom.mrn.ssr.utils.GzipBase64Utils;
import com.meituan.android.phoenix.atom.mrn.ssr.utils.RaptorReporter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.MRNDashboard;
import com.meituan.android.time.SntpClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * BFF接口预请求辅助类：构建请求配置、消费预请求缓存、解析返回的operations
 */
public final class BFFPrefetchHelper {
    public static final String TAG = BFFPrefetchHelper.class.getSimpleName();
    public Context context;
    public RouteInfo routeInfo;
    public String url;
    /**
     * Set by prefetch(); until then it is null, so getCacheKey() returns an empty string and
     * cancel() does nothing. RequestCallback.onError and CacheFallbackCallback read it for the
     * network request and its error report.
     */
    public MRNRequestConfig requestConfig;
    /**
     * Taken from MRNDashboard.getInstance(), the same call buildRequestConfig uses for its own
     * tags.
     */
    public MRNDashboard monitor;

    public BFFPrefetchHelper(Context context, String url) {
        this.context = context;
        this.url = url;
        // The RouteInfo must exist before initTags(), which reads its URI, bundle name and
        // component name.
        this.routeInfo = new RouteInfo(url);
        initTags();
    }

    public final void initTags() {
        monitor = MRNDashboard.getInstance();
        // The four zip and cache flags are tagged only when the route has a URI, and a missing
        // parameter is recorded as "0". For example, ...?enableZipOperation=1 gives
        // enableZipOperation=1 and ignoreRedis=0.
        if (routeInfo.getUri() != null) {
            String enableZipOperation = routeInfo.getUri().getQueryParameter("enableZipOperation");
            monitor.put("enableZipOperation", enableZipOperation == null ? "0" : enableZipOperation);

            String enableZipBizData = routeInfo.getUri().getQueryParameter("enableZipBizData");
            monitor.put("enableZipBizData", enableZipBizData == null ? "0" : enableZipBizData);

            String ignoreLruCache = routeInfo.getUri().getQueryParameter("ignoreLruCache");
            monitor.put("ignoreLruCache", ignoreLruCache == null ? "0" : ignoreLruCache);

            String ignoreRedis = routeInfo.getUri().getQueryParameter("ignoreRedis");
            monitor.put("ignoreRedis", ignoreRedis == null ? "0" : ignoreRedis);
        }
        monitor.put("bundleName", routeInfo.getBundleName());
        monitor.put("componentName", routeInfo.getComponentName());
        monitor.put("bundleVersion", getBundleVersion(context, routeInfo));
        // The engine status is appended to an empty string so that it is tagged as text.
        monitor.put("engineStatus", ScreenUtils.getEngineStatus(routeInfo.getBundleName()) + "");
    }

    /**
     * 触发预请求
     */
    public void prefetch(ResultCallback callback, String fromSource) {
        // The config is rebuilt on each call and kept in the field, so the callbacks and cancel()
        // work with the same key.
        requestConfig = buildRequestConfig(context, routeInfo, url, true);
        if (requestConfig == null) {
            return;
        }
        LogUtils2.logWarn(TAG, "" + url);
        // Taken before the cache lookup. parseOperations subtracts it to report
        // requestEndTime_requestBeginTime as the whole wait in milliseconds.
        final long startTime = SntpClock.currentTimeMillis();
        // A hit on this key goes to RequestCallback.onSuccess; a failure goes to its onError,
        // which then requests over the network.
        PrefetchManager.consumeCache(
                PrefetchKeys.buildKey(requestConfig),
                new RequestCallback(this, startTime, fromSource, callback)
        );
    }

    /**
     * Handles the result of the cache lookup. It carries the start time and source tag, so it and
     * the network fallback report under the same fromSource.
     */
    private static final class RequestCallback implements PrefetchCallback {
        private final BFFPrefetchHelper helper;
        private final ResultCallback callback;
        private final long startTime;
        private final String fromSource;

        private RequestCallback(BFFPrefetchHelper helper, long startTime, String fromSource, ResultCallback callback) {
            this.helper = helper;
            this.startTime = startTime;
            this.fromSource = fromSource;
            this.callback = callback;
        }

        @Override
        public void onSuccess(@Nullable JSONObject response) {
            if (response != null) {
                LogUtils2.logWarn(TAG, "" + (DebugUtils.isDebugMode() ? response.toString() : ""));
                // The cached response is passed in already unwrapped by one "data" level, and
                // parseOperations unwraps two more, so the operations are read from
                // response.data.data.data. The network path passes the whole response instead.
                MRNOperations operations = parseOperations(response.optJSONObject("data"), startTime, helper.monitor, fromSource);
                if (operations != null) {
                    report(helper.monitor, "PhxBFFRequestSuccess", 1, fromSource, null);
                    callback.onSuccess(operations);
                    return;
                }
            }
            // Reached when the response is null or parsing yields null. It reports failure as 0
            // and ends with "-1"/"NO_PREFETCH" without trying the network.
            report(helper.monitor, "PhxBFFRequestSuccess", 0, fromSource, null);
            callback.onError("-1", "NO_PREFETCH");
        }

        @Override
        public void onError(String errorCode, String errMsg) {
            LogUtils2.logWarn(TAG, "" + errMsg + "  cacheKey:" + helper.requestConfig.key);
            // onFallback is called before the network request starts, so the caller learns of the
            // miss while that request is in flight.
            callback.onFallback();
            // Reuses the same requestConfig and key. CacheFallbackCallback keeps a link back to
            // this callback for the start time, the source and the result callback.
            PrefetchManager.prefetch(helper.requestConfig, new CacheFallbackCallback(this));
        }
    }

    /**
     * Handles the network request issued after a cache miss; its results reach the same
     * ResultCallback through the outer RequestCallback.
     */
    private static final class CacheFallbackCallback implements PrefetchCallback {
        private final RequestCallback outer;

        private CacheFallbackCallback(RequestCallback outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(@Nullable JSONObject response) {
            if (response != null) {
                LogUtils2.logWarn(TAG, "" + (DebugUtils.isDebugMode() ? response.toString() : ""));
                // Here the whole response is passed, so parseOperations reads the operations from
                // response.data.data.
                MRNOperations operations = parseOperations(response, outer.startTime, outer.helper.monitor, outer.fromSource);
                if (operations != null) {
                    report(outer.helper.monitor, "PhxBFFRequestSuccess", 1, outer.fromSource, null);
                    outer.callback.onSuccess(operations);
                    return;
                }
            }
            report(outer.helper.monitor, "PhxBFFRequestSuccess", 0, outer.fromSource, null);
            outer.callback.onError("-1", "NO_PREFETCH");
        }

        @Override
        public void onError(String errorCode, String errMsg) {
            LogUtils2.logWarn(TAG, "" + errMsg);
            // On a network error the serialized request config is reported together with the code
            // and message. Failure is then reported as 0, and the original code and message are
            // forwarded.
            RaptorReporter.reportInfo("", errorCode + errMsg + PhoenixAtom.peekInstance().getModel().get().toJson(outer.helper.requestConfig));
            report(outer.helper.monitor, "PhxBFFRequestSuccess", 0, outer.fromSource, null);
            outer.callback.onError(errorCode, errMsg);
        }
    }

    /**
     * 取消预请求
     */
    public void cancel() {
        if (requestConfig != null) {
            // Cancels by the same key that prefetch() consumed; before prefetch() has run, nothing
            // is cancelled.
            PrefetchManager.cancel(PrefetchKeys.buildKey(requestConfig));
        }
    }

    /**
     * 获取缓存key
     */
    public String getCacheKey() {
        return requestConfig != null ? requestConfig.key : "";
    }

    public static String getBundleVersion(Context context, RouteInfo routeInfo) {
        // Resolves the version from the route's bundle name and minimum version.
        // buildRequestConfig reports an empty result as PhxGetBundleVersionSuccess 0.
        return BundleVersionProvider.resolveVersion(context, routeInfo.getBundleName(), routeInfo.getMinVersion());
    }

    /**
     * 构建请求配置信息
     */
    public static MRNRequestConfig buildRequestConfig(Context context,
                                                      RouteInfo routeInfo,
                                                      String url,
                                                      boolean isMRNOperation) {
        MRNRequestConfig config = new MRNRequestConfig();

        //zhenguo only
        config.biz = "zhenguo";
        config.pageName = routeInfo.getComponentName();

        // metrics_start_time is left out of the derived key, so URLs that differ only in that
        // parameter share one cache entry.
        Set<String> ignoreKeyList = new HashSet<>(Arrays.asList("metrics_start_time"));
        String fixedKey;
        // An explicit bffPrefetchCacheKey in the URL wins. Otherwise the key is built from the URL
        // with a sorted query, e.g. ...?b=2&a=1&metrics_start_time=5 yields the URL without its
        // query, then "|a=1&b=2".
        String shouldLoadCacheKey = extractCacheKey(url);
        if (TextUtils.isEmpty(shouldLoadCacheKey)) {
            fixedKey = buildCacheKey(url, ignoreKeyList);
        } else {
            fixedKey = shouldLoadCacheKey;
        }
        config.key = fixedKey;

        if (routeInfo.getUri() != null) {
            try {
                // cacheTime and reusable are set only when present. A non-numeric cacheTime throws
                // inside the try, is logged, and skips the reusable check that follows. reusable
                // is true for "true" or "1" in any letter case, and false for any other non-empty
                // value.
                String cacheTimeStr = routeInfo.getUri().getQueryParameter("cacheTime");
                if (!TextUtils.isEmpty(cacheTimeStr)) {
                    config.cacheTime = Integer.parseInt(cacheTimeStr);
                }
                String reusableStr = routeInfo.getUri().getQueryParameter("reusable");
                if (!TextUtils.isEmpty(reusableStr)) {
                    config.reusable = "true".equalsIgnoreCase(reusableStr) || "1".equalsIgnoreCase(reusableStr);
                }
            } catch (Exception e) {
                LogUtils2.logWarn("buildRequestConfig", e.getMessage());
            }
        }

        //domain, 顺序 bff_base_url > defaultBaseUrl
        String bffURL = null;
        boolean useInSSREv = false;
        // The bff_base_url override is honoured only in debug mode; otherwise, or when it is
        // empty, DebugUtils.defaultBaseUrl is used.
        if (DebugUtils.isDebugMode()) {
            Uri uri = Uri.parse(url);
            String bffBaseUrl = uri.getQueryParameter("bff_base_url");
            useInSSREv = uri.getBooleanQueryParameter("", false);
            if (!TextUtils.isEmpty(bffBaseUrl)) {
                bffURL = bffBaseUrl;
            }
        }
        config.baseURL = TextUtils.isEmpty(bffURL) ? DebugUtils.defaultBaseUrl : bffURL;

        config.mrnChannel = "phoenix";
        config.url = "";
        config.method = "POST_JSON";
        HashMap<String, Object> params = new HashMap<>();
        params.put("router", "");
        config.params = params;

        //data数据
        HashMap<String, Object> data = new HashMap<>();
        // pageSchemeProps is always sent. ssrParam is added only when isMRNOperation is true,
        // which prefetch() always passes.
        data.put("pageSchemeProps", ScreenUtils.getPageSchemeProps(url));
        //SSREv参数
        if (isMRNOperation) {
            String mrnBundleVersion = getBundleVersion(context, routeInfo);
            // Route details are tagged here as well, with fromSource fixed to SSRContainer, before
            // the SSR parameters are built.
            MRNDashboard monitor = MRNDashboard.getInstance();
            monitor.put("bundleName", routeInfo.getBundleName());
            monitor.put("minVersion", routeInfo.getMinVersion());
            monitor.put("bundleVersion", mrnBundleVersion);
            monitor.put("fromSource", "SSRContainer");
            monitor.put("engineStatus", ScreenUtils.getEngineStatus(routeInfo.getBundleName()) + "");
            //上报bundle版本是否获取成功
            monitor.putFloat("PhxGetBundleVersionSuccess", TextUtils.isEmpty(mrnBundleVersion) ? 0 : 1);
            SSRParamModel ssrParamModel = new SSRParamModel();
            // The app tag "group" is sent as "meituan"; any other tag is sent unchanged.
            ssrParamModel.app = "group".equals(AppInitializer.appTag) ? "meituan" : AppInitializer.appTag;
            ssrParamModel.platform = "android";
            ssrParamModel.baseVersion = ScreenUtils.getBaseVersion();
            ssrParamModel.bundleName = routeInfo.getBundleName();
            ssrParamModel.bundleEntry = routeInfo.getComponentName();
            ssrParamModel.bundleVersion = mrnBundleVersion;
            ssrParamModel.deviceInfo = ScreenUtils.getDeviceInfo(context);
            ssrParamModel.appVersion = AppInfo.versionName;
            ssrParamModel.osVersion = String.valueOf(Build.VERSION.RELEASE);
            ssrParamModel.bundleProps = ScreenUtils.getBundleProps(routeInfo.getUri(), true);
            ssrParamModel.engineStatus = ScreenUtils.getEngineStatus(routeInfo.getBundleName());
            ssrParamModel.useInSSREv = useInSSREv;
            data.put("ssrParam", ssrParamModel);
        }

        config.data = data;
        return config;
    }

    /**
     * 获取url中指定的缓存key
     *
     * @param url url
     * @return bffPrefetchCacheKey参数值
     */
    public static String extractCacheKey(String url) {
        // Returns null for a null or empty URL, or when the parameter is absent; either makes
        // buildRequestConfig derive the key instead.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter("bffPrefetchCacheKey");
    }

    /**
     * 序列化，防止参数串顺序的不同导致key不一致问题
     */
    public static String buildCacheKey(String url, Set<String> ignoreKeyList) {
        // Returns null for a null or empty URL.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Query keys go into a TreeMap, so the key is the same however the parameters are ordered.
        // For a repeated key, getQueryParameter yields only its first value.
        Set<String> queryKeySet = uri.getQueryParameterNames();
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (String key : queryKeySet) {
            if (ignoreKeyList != null && ignoreKeyList.contains(key)) {
                continue;
            }
            treeMap.put(key, uri.getQueryParameter(key));
        }
        return ActivityUrlUtils.getUrlWithoutQuery(url) + "|" + buildQueryString(treeMap);
    }

    public static String buildQueryString(TreeMap<String, String> querys) {
        // query排序，生成queryString
        Set<String> keySet = querys.keySet();
        StringBuilder queryBuilder = new StringBuilder();
        for (String key : keySet) {
            String value = querys.get(key);
            // Parameters with an empty value are left out and the final '&' is cut, e.g. {a=1, b=,
            // c=3} gives "a=1&c=3"; an empty map gives an empty string.
            if (!TextUtils.isEmpty(value)) {
                queryBuilder.append(key).append("=").append(value).append(
                        "&");
            }
        }
        if (queryBuilder.length() > 0) {
            queryBuilder.setLength(queryBuilder.length() - 1);
        }
        return queryBuilder.toString();
    }

    /**
     * 返回结果回调
     */
    public  interface ResultCallback {

        /**
         * Called with parsed operations on success. onFallback signals a cache miss before the
         * network request, and onError ends the flow with a code and message such as
         * "-1"/"NO_PREFETCH".
         */
        void onSuccess(@NonNull MRNOperations operations);

        void onFallback();

        void onError(String errorCode, String errMsg);
    }

    /**
     * 解析请求结果
     *
     * @param response JSONObject
     * @return MRNOperations
     */
    public static MRNOperations parseOperations(
            JSONObject response,
            long startTime,
            MRNDashboard monitor,
            String fromSource
    ) {
        // A missing layer (response, data or data.data) yields null, and so does any exception
        // while parsing or unzipping. Callers then report failure.
        if (response == null) {
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return null;
        }
        JSONObject operationsObjectData = data.optJSONObject("data");
        if (operationsObjectData == null) {
            return null;
        }
        PhxMRNOperations operations;
        try {
            // The model object from PhoenixAtom deserializes data.data into PhxMRNOperations; a
            // null result returns null.
            operations = PhoenixAtom.peekInstance().getModel().get().fromJson(
                    operationsObjectData.toString(),
                    PhxMRNOperations.class
            );
            if (operations == null) {
                return null;
            }
            // metrics and timeMetrics are created when absent so that timings can be appended to
            // them.
            if (operations.metrics == null) {
                operations.metrics = new Metrics();
            }
            //耗时统计
            if (operations.metrics.timeMetrics == null) {
                operations.metrics.timeMetrics = new ArrayList<>();
            }
            //gzip+base64处理
            long start;
            // start is reset after the operations unzip, so the optional timing covers only its
            // own decompression.
            start = SntpClock.currentTimeMillis();
            if (!TextUtils.isEmpty(operations.zippedOperations)) {
                // Decompressed operations replace the operations field only when the text is
                // non-empty, but the unzip time is recorded either way.
                String plainText = GzipBase64Utils.decompressBase64(operations.zippedOperations);
                if (!TextUtils.isEmpty(plainText)) {
                    operations.operations = PhoenixAtom.peekInstance().getModel().get().fromJson(plainText, new TypeToken<MRNOperationItem[]>() {}.getType());
                }
                operations.metrics.timeMetrics.add(new TimeMetricItem("nativeUnzipOperation", SntpClock.currentTimeMillis() - start));
                start = SntpClock.currentTimeMillis();
            }
            if (!TextUtils.isEmpty(operations.zippedOptional)) {
                operations.optional = GzipBase64Utils.decompressBase64(operations.zippedOptional);
                operations.metrics.timeMetrics.add(new TimeMetricItem("", SntpClock.currentTimeMillis() - start));
                LogUtils2.logDebug(TAG, "optional:" + operations.optional);
            }
            // The total since startTime is appended last. Then each time metric, including any
            // deserialized from the response, is reported as PhxBFFRequestSpeed and tagged with
            // its step.
            operations.metrics.timeMetrics.add(new TimeMetricItem("requestEndTime_requestBeginTime", SntpClock.currentTimeMillis() - startTime));
            LogUtils2.logWarn(TAG, "metrics: " + PhoenixAtom.peekInstance().getModel().get().toJson(operations.metrics));
            for (TimeMetricItem metricItem : operations.metrics.timeMetrics) {
                Map<String, String> tags = new HashMap<>();
                tags.put("step", metricItem.step);
                report(monitor, "PhxBFFRequestSpeed", metricItem.duration, fromSource, tags);
            }
        } catch (Exception e) {
            LogUtils2.logWarn(TAG, e.getMessage() + "");
            RaptorReporter.reportInfo("", e.getMessage());
            return null;
        }
        return operations;
    }

    /**
     * Adds extra response fields to MRNOperations. zippedOperations holds a gzip+base64 JSON array
     * of MRNOperationItem and zippedOptional a gzip+base64 string; parseOperations unpacks both.
     */
    @Keep
    public static class PhxMRNOperations extends MRNOperations {
        @SerializedName("stack")
        public String stack;

        @SerializedName("metrics")
        public Metrics metrics;

        @SerializedName("address")
        public String address;

        @SerializedName("zippedOperations")
        public String zippedOperations;

        @SerializedName("zippedOptional")
        public String zippedOptional;
    }

    /**
     * Timing and size lists deserialized from the response; parseOperations appends its own
     * timings to timeMetrics.
     */
    @Keep
    public static class Metrics {
        @SerializedName("timeMetrics")
        public List<TimeMetricItem> timeMetrics;

        @SerializedName("dataMetrics")
        public List<DataMetricItem> dataMetrics;
    }

    @Keep
    public static class TimeMetricItem {
        public String step;
        /**
         * For the timings added by parseOperations, this is a duration in milliseconds.
         */
        public long duration;

        public TimeMetricItem(String step, long duration) {
            this.step = step;
            this.duration = duration;
        }
    }

    @Keep
    public static class DataMetricItem {
        public String key;
        public long size;

        public DataMetricItem(String key, long size) {
            this.key = key;
            this.size = size;
        }
    }

    /**
     * Each call makes a new MetricMonitor and records one value under codKey. It adds the given
     * tags, which may be null, and always a fromSource tag, then sends.
     */
    public static void report(MRNDashboard monitor, String codKey, float value, String fromSource, Map<String, String> tags) {
        MetricMonitor metric = monitor.createMonitor();
        metric.addValues(codKey, Collections.singletonList(value));
        if (tags != null) {
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                metric.addTags(entry.getKey(), entry.getValue());
            }
        }
        metric.addTags("fromSource", fromSource);
        metric.send();
    }
}
