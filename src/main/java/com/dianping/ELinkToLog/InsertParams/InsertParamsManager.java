/*
 * Inserts extra parameters into an outgoing request JSON, driven by an "elinkHookParams" config
 * carried in the response's report data. Flow: insertHookParams pulls the config out, and
 * insertParamsForKeys walks each config key and filters by an optional URL regex whitelist.
 * insertByKey then resolves the key. The six built-in keys are answered through JsBridgeInvoker or
 * PrenetworkConfig, and any other key goes to a named IInsertParams provider loaded once from
 * ServiceLoader. putParam writes results under the request's "params" object. Failures and the
 * outcome of each pass are sent as Babel logs on reportExecutor, and only when reporting is
 * enabled.
 */
package com.dianping.ELinkToLog.InsertParams;

import android.app.Activity;
import android.text.TextUtils;

import com.dianping.ELinkToLog.ELinkConstants;
import com.dianping.ELinkToLog.ELinkEnv;
import com.dianping.ELinkToLog.ELinkLogger;
import com.dianping.ELinkToLog.ELinkManager;
import com.dianping.prenetwork.PrenetworkConfig;
import com.dianping.prenetwork.PrenetworkLogger;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsertParamsManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    public static volatile InsertParamsManager instance;
    /**
     * Report tasks run on this cached pool, so building and sending Babel logs never runs on the
     * thread doing the insert.
     */
    public static ExecutorService reportExecutor = Jarvis.newCachedThreadPool("elink-common-param-report");

    /**
     * key: insertParamName
     * 加载成功后的 map
     */
    public Map<String, IInsertParams> insertParamsByName;

    /**
     * 是否init完成
     */
    public volatile boolean initialized;

    /**
     * 内置key列表
     */
    public List<String> insertKeys;

    /**
     * 页面信息
     */
    public WeakReference<Activity> activityRef;

    /**
     * Provider loading is deferred to loadInsertParams, and insertKeys is filled in by
     * getInstance, so a manager built here directly has a null insertKeys.
     */
    public InsertParamsManager() {
        initialized = false;
        insertParamsByName = new HashMap<>();
        activityRef = null;
    }

    /**
     * Lazily creates the single shared manager, with a second null check inside the lock so that
     * concurrent first calls still create only one.
     */
    public static InsertParamsManager getInstance() {
        if (instance == null) {
            synchronized (InsertParamsManager.class) {
                if (instance == null) {
                    instance = new InsertParamsManager();
                    // Keys in this list are resolved by the switch in insertByKey, and every other
                    // key is looked up among the loaded providers.
                    String[] array = {"ddcp_locCityId", "ddcp_selectedCityId", "ddcp_locLngLat_02", "ddcp_locLngLat_84", "ddcp_selectedLngLat", "ddcp_source"};
                    instance.insertKeys = Arrays.asList(array);
                }
            }
        }
        return instance;
    }


    /**
     * 根据名字获取插参实例
     */
    public IInsertParams getInsertParams(String insertParamName) {
        // Triggers the lazy provider load on every call. The result is null when no provider has
        // this name, or when ServiceLoader is not ready yet.
        loadInsertParams();
        IInsertParams insertParams = insertParamsByName.get(insertParamName);
        if (null != insertParams) {
            return insertParams;
        }
        return null;
    }

    /**
     * 构造网络请求路径
     */
    public final String buildRequestUrl(JSONObject request) {
        // optString gives "" for a missing field. Every trailing slash is stripped before
        // concatenation, e.g. baseURL "api//" with url "/v1" gives "api/v1".
        String baseURL = request.optString("baseURL");
        if (!TextUtils.isEmpty(baseURL)) {
            while (baseURL.endsWith("/")) {
                baseURL = baseURL.substring(0, baseURL.length() - 1);
            }
        }

        return baseURL + request.optString("url");
    }

    /**
     * 从response中获取到下发的kv 进行key插入
     */
    public void insertHookParams(JSONObject request, JSONObject response) {
        // Entry point for a request/response pair. It does nothing when inserting is disabled,
        // when the response is null, or when the response carries no report data with an
        // "elinkHookParams" object.
        long startTime = System.currentTimeMillis();
        try {
            if (!ELinkManager.getInstance().isInsertEnabled())
                return;

            if (response == null) {
                return;
            }
            JSONObject parseData = null;
            JSONObject reportData = response.optJSONObject(ELinkConstants.REPORT_DATA_KEY);
            if (reportData != null) {
                parseData = reportData.optJSONObject("elinkHookParams");
            }
            if (parseData == null) {
                return;
            }
            insertParamsForKeys(request, response, parseData);
        } catch (Exception e) {
            if (ELinkManager.getInstance().isReportEnabled()) {
                // The config is not known here, so the exception report carries null in its
                // elinkHookParams field.
                reportExecutor.submit(new InsertReportTask(request, startTime, "0", "Insert Exceptiom", e.toString(), null));
            }
            ELinkLogger.logException(e);
        }
    }

    /**
     * 根据下发的insertKey 进行key插入
     */
    public void insertParamsForKeys(JSONObject request, JSONObject response, JSONObject elinkHookParams) {
        // Runs one insert pass over every key of the config, and each key maps to its own
        // paramConfig object. All outcomes are ANDed into one flag, which is reported once at the
        // end.
        long startTime = System.currentTimeMillis();
        try {
            if (!ELinkManager.getInstance().isInsertEnabled())
                return;

            if (request == null) {
                return;
            }
            if (elinkHookParams == null || elinkHookParams.length() <= 0) {
                return;
            }
            // Read once per pass, so every report in this pass follows the same setting even if it
            // changes midway.
            boolean reportSuccessToBabel = ELinkManager.getInstance().isReportEnabled();
            boolean insertSuccess = true;
            Iterator<String> keys = elinkHookParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject paramConfig = elinkHookParams.optJSONObject(key);
                // Empty keys are skipped here, so insertByKey's own empty-key branch is not
                // reached from this loop.
                if (!TextUtils.isEmpty(key)) {
                    // 获取白名单
                    JSONArray whiteList = paramConfig.optJSONArray("whiteList");
                    // 白名单为空时 直接进行接口插参
                    if (whiteList == null || whiteList.length() <= 0) {
                        // With no whitelist, the key applies to every request.
                        boolean inserted = insertByKey(request, response, key, paramConfig, startTime, reportSuccessToBabel, elinkHookParams);
                        insertSuccess = insertSuccess && inserted;
                    } else {
                        for (int i = 0; i < whiteList.length(); i++) {
                            String requestUrl = whiteList.optString(i);
                            // Each whitelist entry is a regex that must match the whole URL from
                            // buildRequestUrl. insertByKey runs once per matching entry, so two
                            // matching entries insert the same key twice.
                            if (buildRequestUrl(request).matches(requestUrl)) {
                                boolean inserted = insertByKey(request, response, key, paramConfig, startTime, reportSuccessToBabel, elinkHookParams);
                                insertSuccess = insertSuccess && inserted;
                            }
                        }
                    }
                }
            }
            if (reportSuccessToBabel) {
                // Sends "1" only if every insertByKey call in the pass returned true, otherwise
                // "0".
                reportExecutor.submit(new InsertReportTask(request, startTime, insertSuccess ? "1" : "0", "insert key is null", null, elinkHookParams));
            }
        } catch (Exception e) {
            if (ELinkManager.getInstance().isReportEnabled()) {
                reportExecutor.submit(new InsertReportTask(request, startTime, "0", "Insert Exceptiom", e.toString(), elinkHookParams));
            }
            ELinkLogger.logException(e);
        }
    }

    /**
     * 根据key进行插入
     *
     * @param target            被插入对象，该对象可被插入多次
     * @param source            源对象，自定义key的结果也会插入其中
     * @param insertKey         插入Key
     * @param reportSuccessToBabel    是否上报到Babel
     * @param elinkHookParams    key插入配置的所有信息，用于上报
     *
     */
    public final boolean insertByKey(JSONObject target, JSONObject source, String insertKey, JSONObject paramConfig, long startRunnableTime, boolean reportSuccessToBabel, JSONObject elinkHookParams) {

        // 该key被关闭时不插入
        if (ELinkManager.getInstance().isInsertKeyDisabled(insertKey)) {
            // A disabled key returns false with no report, and this counts as a failure in
            // insertParamsForKeys' overall flag.
            return false;
        }

        // insertKey为空直接返回
        if (TextUtils.isEmpty(insertKey)) {
            if (reportSuccessToBabel) {
                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "insert key is null", null, elinkHookParams));
            }
            return false;
        }

        // 匹配内置key
        if (insertKeys.contains(insertKey)) {
            // Each built-in branch either writes its values via putParam or, if reporting is on,
            // submits a "-1" report. Either way the method returns true for built-in keys.
            switch (insertKey) {
                case "ddcp_locCityId":
                    if (true) {
                        // This is a blocking bridge call that waits up to one second. It returns
                        // null when no Activity is held, which leads to the failure report below.
                        JSONObject cityInfo = JsBridgeInvoker.getCityInfo(getActivityRef());
                        if (cityInfo != null && "success".equals(cityInfo.optString("status"))) {
                            // locCityId and selectedCityId both come from the same getCityInfo
                            // result, read from the fields "locCityId" and "cityId".
                            putParam(target, "ddcp_locCityId", cityInfo.optString("locCityId"));
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "locCityId fail", cityInfo != null ? cityInfo.toString() : null, elinkHookParams));
                            }
                        }
                        break;
                    }
                case "ddcp_selectedCityId":
                    if (true) {
                        JSONObject cityInfo = JsBridgeInvoker.getCityInfo(getActivityRef());
                        if (cityInfo != null && "success".equals(cityInfo.optString("status"))) {
                            putParam(target, "ddcp_selectedCityId", cityInfo.optString("cityId"));
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "cityId fail", cityInfo != null ? cityInfo.toString() : null, elinkHookParams));
                            }
                        }
                        break;
                    }
                case "ddcp_locLngLat_02":
                    if (true) {
                        // Both location keys call the same bridge method, passing "gcj02" or
                        // "wgs84" plus the config's sceneToken. Each writes separate lng and lat
                        // params with a _02 or _84 suffix.
                        JSONObject locationInfo = JsBridgeInvoker.getLocation(getActivityRef(), paramConfig, "gcj02");
                        if (locationInfo != null && "success".equals(locationInfo.optString("status"))) {
                            String lat = locationInfo.optString("lat");
                            String lng = locationInfo.optString("lng");
                            putParam(target, "ddcp_locLng_02", lng);
                            putParam(target, "ddcp_locLat_02", lat);
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "locLngLat02 fail", locationInfo != null ? locationInfo.toString() : null, elinkHookParams));
                            }
                        }
                    }

                    break;
                case "ddcp_locLngLat_84":
                    if (true) {
                        JSONObject locationInfo = JsBridgeInvoker.getLocation(getActivityRef(), paramConfig, "wgs84");
                        if (locationInfo != null && "success".equals(locationInfo.optString("status"))) {
                            String lat = locationInfo.optString("lat");
                            String lng = locationInfo.optString("lng");
                            putParam(target, "ddcp_locLng_84", lng);
                            putParam(target, "ddcp_locLat_84", lat);
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "locLngLat02 fail", locationInfo != null ? locationInfo.toString() : null, elinkHookParams));
                            }
                        }
                    }

                    break;
                case "ddcp_selectedLngLat":
                    if (true) {
                        JSONObject addressInfo = JsBridgeInvoker.getAddressInfo(getActivityRef(), paramConfig);
                        if (addressInfo != null && "success".equals(addressInfo.optString("status"))) {
                            String cityLongtitude = addressInfo.optString("cityLongitude");
                            String cityLatitude = addressInfo.optString("cityLatitude");
                            putParam(target, "ddcp_selectedLng", cityLongtitude);
                            putParam(target, "ddcp_selectedLat", cityLatitude);
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "selectedLngLat fail", addressInfo != null ? addressInfo.toString() : null, elinkHookParams));
                            }
                        }
                    }

                    break;
                case "ddcp_source":
                    if (true) {
                        // This key needs no page. It depends only on the app id from
                        // PrenetworkConfig.
                        String appId = PrenetworkConfig.getAppId();
                        if (!TextUtils.isEmpty(appId)) {
                            putParam(target, "ddcp_source", "android～" + PrenetworkConfig.getAppId() + "~mrn");
                        } else {
                            if (reportSuccessToBabel) {
                                reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "getAppId fail", appId, elinkHookParams));
                            }
                        }
                    }

                    break;
                default:
                    if (reportSuccessToBabel) {
                        reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", "match insertKey fail", insertKey, elinkHookParams));
                    }
                    break;
            }
        } else {
            // 匹配自定义key
            IInsertParams insertParams = getInsertParams(insertKey);
            // A key with no registered provider falls through and returns true, with nothing
            // inserted and nothing reported.
            if (insertParams != null) {
                List<InsertResult> results;
                results = insertParams.getInsertResults(getActivityRef(), paramConfig);
                // Only this case, a provider returning null or no results, makes a custom key
                // return false.
                if (results == null || results.isEmpty())
                    return false;
                for (InsertResult result : results) {
                    if (!TextUtils.isEmpty(result.key) && result.value != null) {
                        // Custom results are also copied into source (the response) unless both
                        // are the same object. Results with an empty key or null value are skipped
                        // and reported one by one.
                        if (!target.equals(source)) {
                            putParam(source, result.key, result.value);
                        }
                        putParam(target, result.key, result.value);
                    } else if (reportSuccessToBabel) {
                        reportExecutor.submit(new InsertReportTask(target, startRunnableTime, "-1", result.key + " fail", "value: " + result.value, elinkHookParams));
                    }
                }
            }
        }
        // Reached for built-in keys and for custom keys that produced at least one result, whether
        // or not every value was written.
        return true;
    }

    /**
     * Values always land in the "params" object of the request, and it is created and attached
     * when missing. A null request is ignored.
     */
    public final void putParam(JSONObject request, String key, Object value) {
        if (request == null) return;
        JSONObject params = request.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
            try {
                request.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // When "params" already exists, the write is skipped if the request has a non-null
            // top-level field with this key name.
            if (request.opt(key) != null) {
                return;
            }
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 懒加载插参实现类
     */
    public final synchronized void loadInsertParams() {
        // Synchronized, so concurrent first callers load providers only once. It is idempotent
        // once initialized is true.
        if (initialized) {
            return;
        }

        // 从ServiceLoader加载IInsertParams实现类
        if (!ServiceLoader.isLoaded()) {
            // It returns without setting initialized, so the next call tries again once
            // ServiceLoader has loaded.
            return;
        }
        // An empty or null result still marks loading as done, so it is not retried.
        List<IInsertParams> services = ServiceLoader.loadInstances(IInsertParams.class, null);
        if (services == null || services.isEmpty()) {
            initialized = true;
            return;
        }
        for (IInsertParams service : services) {
            String paramName = service.insertParamName();
            // The first provider with a given name wins. Later duplicates and providers with an
            // empty name are only logged and never used.
            if (!TextUtils.isEmpty(paramName) && !insertParamsByName.containsKey(paramName)) {
                insertParamsByName.put(paramName, service);
            } else {
                PrenetworkLogger.log(service.getClass().getName() + " insertParamName() 不能为空,重名和内置关键字");
            }
        }

        initialized = true;
    }

    /**
     * Ignores null and keeps the current reference when the same Activity is passed again.
     */
    public void setActivityRef(Activity activity) {
        if (activity == null) {
            return;
        }
        // The page is held weakly, so the manager does not keep a finished Activity alive, and
        // getActivityRef may return null after collection.
        if (activityRef != null) {
            if (activity == activityRef.get()) {
                //Hold住的Activity未发现变化
                return;
            }
            //clear持有老的页面对象
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Null when no page was ever set or the held page has been collected. Bridge calls then return
     * null.
     */
    public final Activity getActivityRef() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Snapshot of one report, built on the calling thread and sent to Babel when the pool runs it.
     */
    public class InsertReportTask implements Runnable {

        public JSONObject request;
        public String failReason;
        public long startTime;
        public String failMsg;
        public String insertSuccess;
        public JSONObject elinkHookParams;

        /**
         * insertSuccess is "1" when a pass fully succeeded, "0" when a pass failed or threw, and
         * "-1" when a single key failed inside insertByKey.
         */
        public InsertReportTask(JSONObject request, long startTime, String insertSuccess, String failReason, String failMsg, JSONObject elinkHookParams) {
            this.request = request;
            this.startTime = startTime;
            this.failReason = failReason;
            this.failMsg = failMsg;
            this.insertSuccess = insertSuccess;
            this.elinkHookParams = elinkHookParams;
        }

        @Override
        public void run() {
            // Babel app name and version stay "" when BabelManager has no instance.
            Map<String, Object> optional = new HashMap<>();
            String appName = "";
            String appVersion = "";
            if (BabelManager.getInstance() != null) {
                appName = BabelManager.getInstance().getAppName();
                appVersion = BabelManager.getInstance().getAppVersion();
            }
            long reportTime = System.currentTimeMillis();

            optional.put("stage", "mrn_runtime");
            optional.put("dev", ELinkEnv.getDev());
            optional.put("client", "mrn");
            // Measured from the start of the insert pass to the moment the pool runs this task, so
            // queueing time is included.
            optional.put("duration", reportTime - startTime);
            optional.put("timestamp", reportTime);
            optional.put("appName", appName);
            optional.put("request", request);
            optional.put("failReason", failReason);
            optional.put("failMsg", failMsg);
            optional.put("$sr", ELinkManager.getInstance().getSampleRate());
            optional.put("insertSuccess", insertSuccess);
            optional.put("appVersion", appVersion);
            optional.put("elinkHookParams", elinkHookParams);
            // Every report is one log with tag "ELink-cp-report" and value 1, and all details
            // travel in the optional map.
            BabelManager.log(new Log.Builder("")
                    .tag("ELink-cp-report")
                    .generalChannelStatus(true)
                    .reportChannel("babel-general")
                    .lv4LocalStatus(true)
                    .newLogStatus(true)
                    .optional(optional)
                    .value(1L).build());
        }
    }

}
