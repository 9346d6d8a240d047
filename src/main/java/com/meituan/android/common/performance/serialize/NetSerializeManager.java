/*
 * Sends crash logs, crash-time performance records and in-memory PerfData to a collection endpoint
 * from a background thread. Each method first asks PatchProxy.isSupport with the static
 * changeQuickRedirect, and if it agrees the call goes to accessDispatch and the body is skipped.
 * Otherwise the upload work is queued on one single-thread executor, so uploads run one at a time
 * in the order they were submitted. Stored strings are parsed into a JSON array by addCrashData,
 * wrapped with the environment object and posted through NetReport. After release() the executor
 * field is null, and every later submit call does nothing.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.common.ConfigurationManager;
import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetSerializeManager {
    private static final String LOG_TAG = "NetSerializeManager";
    /**
     * Static redirect handle passed to every PatchProxy check in this class, including the ones in
     * the anonymous tasks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with the network type string from AppUtil.getNetWorkType to decide whether crash
     * logs may be sent.
     */
    private static final String WIFI = "WIFI";
    /**
     * Created in the constructor and set to null by release(). Every method that submits work
     * checks for both null and isShutdown, so a released manager drops new work without error.
     */
    private ExecutorService singlePool = null;

    public NetSerializeManager() {
        // When the call is redirected, this body never creates the executor, so singlePool stays
        // null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c72029e7ca578645504f437263a30f26", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c72029e7ca578645504f437263a30f26", new Class[0], Void.TYPE);
            return;
        }
        this.singlePool = Executors.newSingleThreadExecutor();
    }

    /**
     * Parses each string in list as a JSON object and appends it to jSONArray. A null or empty
     * list, or a null array, adds nothing. Entries that fail to parse are dropped. For example,
     * the list ["{\"a\":1}", "x"] adds one object.
     */
    private void addCrashData(List<String> list, JSONArray jSONArray) {
        if (PatchProxy.isSupport(new Object[]{list, jSONArray}, this, changeQuickRedirect, false, "f00ca6cdf3aa1e89087f23419b4c12e8", 6917529027641081856L, new Class[]{List.class, JSONArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, jSONArray}, this, changeQuickRedirect, false, "f00ca6cdf3aa1e89087f23419b4c12e8", new Class[]{List.class, JSONArray.class}, Void.TYPE);
        } else if (list != null && list.size() != 0 && jSONArray != null) {
            for (String str : list) {
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(str);
                } catch (JSONException e) {
                    // A malformed record becomes null and is skipped below instead of aborting the
                    // whole batch.
                    jSONObject = null;
                } catch (Throwable th) {
                    throw th;
                }
                if (jSONObject != null) {
                    jSONArray.put(jSONObject);
                }
            }
        }
    }

    private void reportCrash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84859a6c6161c81b29a00a2521f76a66", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84859a6c6161c81b29a00a2521f76a66", new Class[0], Void.TYPE);
        } else if (this.singlePool != null && !this.singlePool.isShutdown()) {
            // Runs on the single worker thread, so reading the crash store and doing network I/O
            // never happen on the caller's thread.
            this.singlePool.submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a341abe76c05ae80bcbdc04f25ce6930", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a341abe76c05ae80bcbdc04f25ce6930", new Class[0], Void.TYPE);
                        return;
                    }
                    LogUtil.d("PerformanceManager", "crash数据上报开始");
                    List<String> crashData = CrashDao.getCrashData();
                    if (crashData == null || crashData.size() == 0) {
                        LogUtil.d("PerformanceManager", "crash数据不存在");
                        return;
                    }
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    NetSerializeManager.this.addCrashData(crashData, jSONArray);
                    // The upload happens only if at least one stored string parsed. If every
                    // record was malformed, nothing is sent.
                    if (jSONArray.length() != 0) {
                        try {
                            jSONObject.put("logs", jSONArray);
                        } catch (JSONException e) {
                        }
                        JSONObject environment = ConfigurationManager.getEnvironment().getEnvironment();
                        try {
                            jSONObject.put("env", environment);
                        } catch (JSONException e2) {
                        }
                        // The body has the shape {"logs":[...],"env":{...}}.
                        NetReport.report("https://perf-collect.example/api/collect", jSONObject.toString());
                        LogUtil.d("PerformanceManager", "crash数据上报完毕");
                    }
                }
            });
        }
    }

    private void reportLocalData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e1510c535d96a1a5089adb61e427fb6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e1510c535d96a1a5089adb61e427fb6", new Class[0], Void.TYPE);
        } else if (this.singlePool != null && !this.singlePool.isShutdown()) {
            // Same flow as reportCrash, but it reads CrashDataContentDao and puts the records
            // under "tsd" instead of "logs".
            this.singlePool.submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe02571533860788d15d61edf8390f70", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe02571533860788d15d61edf8390f70", new Class[0], Void.TYPE);
                        return;
                    }
                    LogUtil.d("PerformanceManager", "crash时性能数据上报开始");
                    List<String> content = CrashDataContentDao.getContent();
                    if (content == null || content.size() == 0) {
                        LogUtil.d("PerformanceManager", "crash时性能数据不存在");
                        return;
                    }
                    JSONObject jSONObject = new JSONObject();
                    JSONArray jSONArray = new JSONArray();
                    NetSerializeManager.this.addCrashData(content, jSONArray);
                    if (jSONArray.length() != 0) {
                        try {
                            jSONObject.put("tsd", jSONArray);
                        } catch (JSONException e) {
                        }
                        JSONObject environment = ConfigurationManager.getEnvironment().getEnvironment();
                        try {
                            jSONObject.put("env", environment);
                        } catch (JSONException e2) {
                        }
                        NetReport.report("https://perf-collect.example/api/collect", jSONObject.toString());
                        LogUtil.d("PerformanceManager", "crash时性能数据上报完毕");
                    }
                }
            });
        }
    }

    public void startCrashReport() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "668fc036d52609223c2df0669a213ce4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "668fc036d52609223c2df0669a213ce4", new Class[0], Void.TYPE);
            return;
        }
        // Crash logs go out only over Wi-Fi when the config asks for it
        boolean z = !Configuration.getInstance().getConfig().isCrashWifi() || WIFI.equals(AppUtil.getNetWorkType(PerformanceManager.getContext()));
        // If the crash-Wi-Fi setting is on and the device is on another network, crash logs are
        // not queued on this call.
        if (z) {
            reportCrash();
        }
        // Runs whatever the network type. When both tasks are queued, the one-thread pool runs the
        // crash-log upload first.
        reportLocalData();
    }

    /**
     * Each map key is passed to NetReport.report as the target of its own request. The method
     * returns right away, and the upload happens later on the worker thread.
     */
    public void startSerialize(final Map<String, ArrayList<PerfData>> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "ca8a309f3f353e1c32c15f18e55cf254", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "ca8a309f3f353e1c32c15f18e55cf254", new Class[]{Map.class}, Void.TYPE);
        } else if (this.singlePool != null && !this.singlePool.isShutdown()) {
            this.singlePool.submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15a6a75c3656ddd2464c6d7decda565b", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15a6a75c3656ddd2464c6d7decda565b", new Class[0], Void.TYPE);
                        return;
                    }
                    LogUtil.d("PerformanceManager", "启动统计数据上报");
                    // The environment is read once per task and shared by every key's request.
                    JSONObject environment = ConfigurationManager.getEnvironment().getEnvironment();
                    for (String str : map.keySet()) {
                        JSONObject jSONObject = new JSONObject();
                        JSONArray jSONArray = new JSONArray();
                        // Flattens all PerfData entries for one key into one array. For example,
                        // two PerfData whose mData hold 2 and 3 objects give a "tsd" array of 5.
                        for (PerfData perfData : map.get(str)) {
                            int i = 0;
                            while (i < perfData.mData.length()) {
                                try {
                                    // getJSONObject throws for an element that is not a JSON
                                    // object, and that element is skipped.
                                    jSONArray.put(perfData.mData.getJSONObject(i));
                                } catch (JSONException e) {
                                }
                                i++;
                            }
                        }
                        // Unlike the crash paths, there is no emptiness check, so a key with no
                        // entries still sends {"tsd":[],"env":{...}}.
                        try {
                            jSONObject.put("tsd", jSONArray);
                            jSONObject.put("env", environment);
                        } catch (JSONException e2) {
                        }
                        NetReport.report(str, jSONObject.toString());
                    }
                }
            });
        }
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97f1af6b04e61949da57dbeae9a31b13", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97f1af6b04e61949da57dbeae9a31b13", new Class[0], Void.TYPE);
            return;
        }
        if (this.singlePool != null) {
            // shutdown() stops new tasks from being accepted but lets tasks already queued run to
            // completion.
            this.singlePool.shutdown();
        }
        // Clearing the field makes the null checks in the submit methods reject further work.
        this.singlePool = null;
    }
}
