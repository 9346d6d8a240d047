/*
 * Collects metric signals from callers, queues them, and fans each one out on a background
 * executor to the reporting channels chosen by its path bit flags. The public report methods go
 * through enqueue, which loads on/off switches from shared preferences on first use, drops
 * everything while the master switch is off, and then schedules dispatchQueue. The drain task
 * fills in missing title and values, adjusts the flags for debuggable builds and error level,
 * records readable path names and level, then calls one report method per set bit among the low
 * seven. Every channel method catches its own exceptions and only logs them, so one failing
 * channel does not stop the channels after it.
 */
package com.dianping.toscollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.app.DPApplication;
import com.dianping.app.DpIdManager;
import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.networklog.Logan;
import com.dianping.picasso.PicassoEnvironment;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class TosReporter {
    /**
     * Receives the JSON of each signal that reaches reportDebug in a debuggable build; it is read
     * into a local once per call, and a null listener is skipped.
     */
    public StringCallback listener;
    private OkHttpClient okHttpClient;

    /**
     * Shared between enqueue, which offers, and the drain task, which polls; it is created without
     * a capacity limit.
     */
    private final LinkedBlockingQueue<TosSignal> signalQueue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor reportExecutor = Jarvis.newThreadPoolExecutor("tos-report", 1, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final ThreadPoolExecutor mockExecutor = Jarvis.newThreadPoolExecutor("tos-appmock", 10, 10, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Set once loadConfig has read the preferences; enqueue and isReportEnabled check it before
     * deciding whether to load.
     */
    private AtomicBoolean configLoaded = new AtomicBoolean(false);
    private SharedPreferences prefs;
    /**
     * Master switch, off when the key is missing; the switches below each gate one channel and are
     * on when their key is missing.
     */
    private boolean reportEnabled = false;
    private boolean customEnabled = false;
    private boolean commandEnabled = false;
    private boolean hybridEnabled = false;
    private boolean babelEnabled = false;
    private boolean snifferEnabled = false;
    private boolean loganEnabled = false;

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once, on the first call to getInstance.
     */
    public static final class SingletonHolder {
        public static final TosReporter instance = new TosReporter();

        public static TosReporter getInstance() {
            return instance;
        }
    }

    /**
     * The traffic hook is applied to the builder before build so the built client carries it;
     * every appmock push made with this client is bounded by a three-second call timeout.
     */
    private TosReporter() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook.hook(builder);
        okHttpClient = builder.callTimeout(3, TimeUnit.SECONDS).build();
    }

    public static TosReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 加载指标上报开关配置
     */
    public void loadConfig() {
        // prefs doubles as the loaded marker: once set, later calls return without rereading, so
        // preference changes after the first load are not seen by this instance.
        if (prefs == null) {
            prefs = DPApplication.instance().getSharedPreferences("dianping_tos_report_config", Context.MODE_PRIVATE);
            reportEnabled = prefs.getBoolean("enableTosReport", false);
            customEnabled = prefs.getBoolean("enableReportRaptorCustom", true);
            commandEnabled = prefs.getBoolean("enableReportRaptorCommand", true);
            hybridEnabled = prefs.getBoolean("enableReportRaptorHybrid", true);
            babelEnabled = prefs.getBoolean("enableReportBabel", true);
            snifferEnabled = prefs.getBoolean("enableReportSniffer", true);
            loganEnabled = prefs.getBoolean("enableReportLogan", true);
            configLoaded.compareAndSet(false, true);
        }
    }

    /**
     * The public report methods pass a fixed origin label as source, so here the caller's source
     * arrives as key and the caller's key as pageName. Nothing is queued while reporting is
     * disabled, and each queued signal schedules its own drain task.
     */
    private void enqueue(int levelCode, CollectionEntry metric, String source, String key,
                         String pageName, Map<String, Object> tags, int pathFlags) {
        if (!configLoaded.get()) {
            loadConfig();
        }
        if (!reportEnabled) {
            return;
        }
        // label 超过 512 个字符时截断
        if (metric != null && !TextUtils.isEmpty(metric.getLabel()) && metric.getLabel().length() > 512) {
            TosSignal signal = new TosSignal(levelCode, new CollectionEntry(metric.title, metric.values, metric.label.substring(0, 512)), source, key, pageName, tags, pathFlags);
            signalQueue.offer(signal);
        } else {
            TosSignal signal = new TosSignal(levelCode, metric, source, key, pageName, tags, pathFlags);
            signalQueue.offer(signal);
        }
        Log.i("TosCollectionReport", "offer signal.key" + metric.getTitle() + ", size" + signalQueue.size());
        dispatchQueue();
    }

    /**
     * Each call schedules a task that drains the queue until it is empty; because enqueue calls
     * this per signal, later tasks may find the queue already drained and end at once.
     */
    private void dispatchQueue() {
        // signalQueue serial executor
        reportExecutor.execute(new Runnable() {
            public void run() {
                while (!signalQueue.isEmpty()) {
                    TosSignal signal = signalQueue.poll();
                    // A null poll or a signal with an empty key ends this drain loop; anything
                    // still queued waits for the next scheduled task.
                    if (signal != null && !TextUtils.isEmpty(signal.key)) {
                        // fill metric title
                        if (signal.metric != null && TextUtils.isEmpty(signal.metric.getTitle())) {
                            // For example key "home" with an empty title yields the title
                            // "home_default_key".
                            signal.metric.setTitle(signal.key + "_default_key");
                        }
                        if (signal.metric != null && signal.metric.getValues() == null) {
                            // Missing values become a single 1.0, so the channels that read values
                            // always have one.
                            signal.metric.setValues(Collections.singletonList(1.0f));
                        }
                        // 调试包中带 Debug 链路的信号只走 Debug 链路
                        if (((signal.pathFlags >> 6) & 1) == 1 && (DPApplication.instance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            signal.pathFlags = 64;
                        }
                        // 非 Picasso 的错误信号默认加上 Logan 链路
                        else if (((signal.pathFlags >> 5) & 1) != 1 && !signal.source.equals("Picasso") && signal.levelCode == LogLevel.Error.getValue()) {
                            signal.pathFlags = signal.pathFlags | SignalPath.Path_Logan.getValue();
                        }
                        // Debuggable builds add the Debug path to every signal that lacks bit 6,
                        // on top of its normal channels; signals with bit 6 were already reduced
                        // to 64 above.
                        if ((DPApplication.instance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && ((signal.pathFlags >> 6) & 1) != 1) {
                            signal.pathFlags = signal.pathFlags | SignalPath.Path_Debug.getValue();
                        }
                        // Runs before fan-out so the JSON built by the Logan and debug channels
                        // already holds pathTags and level.
                        fillPathAndLevel(signal);
                        // Only bits 0 to 6 are examined, so higher bits are ignored; bit 6 (value
                        // 64) has no case of its own and falls to default.
                        for (int index = 0; index <= 6; index ++) {
                            int bitValue = (signal.pathFlags >> index) & 1;
                            if (bitValue == 1) {
                                switch (1 << index) {
                                    case 1: // Raptor custom
                                        reportRaptorCustom(signal.metric, signal.tags);
                                        break;
                                    case 2: // Raptor command
                                        reportRaptorCommand(signal.metric, signal.tags);
                                        break;
                                    case 4: // Picasso Raptor custom
                                        reportRaptorCustomPicasso(signal.metric, signal.tags);
                                        break;
                                    case 8: // Babel
                                        reportBabel(signal.metric, signal.pageName, signal.tags);
                                        break;
                                    case 16: // Sniffer
                                        reportSniffer(signal.levelCode, signal.metric, signal.source, signal.key, signal.tags);
                                        break;
                                    case 32: // Logan
                                        reportLogan(signal, signal.levelCode, signal.metric, signal.source, signal.key, signal.pathFlags);
                                        break;
                                    default:
                                        reportDebug(signal);
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        });
    }

    /**
     * 上报至 Raptor custom 链路
     */
    private void reportRaptorCustom(CollectionEntry metric, Map<String, Object> tags) {
        if (metric == null || !customEnabled) {
            return;
        }
        try {
            // A new monitor is built per signal; tag values go through String.valueOf, so a null
            // tag value is sent as the text "null".
            MetricMonitor monitor = new MetricMonitor(1, DPApplication.instance(), DpIdManager.getInstance().getDpid());
            monitor.addValues(metric.getTitle(), metric.getValues());
            if (tags != null && tags.size() > 0) {
                for (String tagKey : tags.keySet()) {
                    monitor.addTags(tagKey, String.valueOf(tags.get(tagKey)));
                }
            }
            monitor.addTags("platform", "android");
            monitor.send();
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportRaptorCustom error = " + e.getMessage());
        }
    }

    /**
     * Produces exactly the tag keys reportRaptorCommand reads by name, so the map can be passed as
     * tags for the command channel; all values are boxed Integers except cmd_ip.
     */
    public Map<String, Object> buildCommandMap(int cmdNetwork, int cmdTunnel, int cmdBusinesscode,
                                               int requestBytes, int responseBytes, String cmdIp, int uploadSample) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cmd_network", cmdNetwork);
        map.put("cmd_businesscode", cmdBusinesscode);
        map.put("cmd_tunnel", cmdTunnel);
        map.put("cmd_requestbytes", requestBytes);
        map.put("cmd_responsebytes", responseBytes);
        map.put("cmd_ip", cmdIp);
        map.put("cmd_uploadsample", uploadSample);
        return map;
    }

    /**
     * 上报至 Raptor command 链路
     */
    private void reportRaptorCommand(CollectionEntry metric, Map<String, Object> tags) {
        if (metric == null || !commandEnabled) {
            return;
        }
        try {
            com.dianping.monitor.RequestReporter monitor = (com.dianping.monitor.RequestReporter) DPApplication.instance().getService("monitor");
            // Without tags the shorter pv4 form gets zeros for the network fields and the first
            // value truncated to int, e.g. 12.7 becomes 12, or 0 when there are no values.
            if (tags == null) {
                monitor.pv4(0L, metric.getTitle(), 0, 0, 0, 0, 0, metric.getValues().size() > 0 ? metric.getValues().get(0).intValue() : 0, null, metric.getLabel());
            } else {
                // Each tag is cast directly; a tag of another type throws ClassCastException,
                // which the catch below logs, so nothing is sent. A missing cmd_uploadsample
                // defaults to 1, other missing numbers to 0 and cmd_ip to null.
                monitor.pv4(0L,
                        metric.getTitle(),
                        tags.containsKey("cmd_network") ? (int) tags.get("cmd_network") : 0,
                        tags.containsKey("cmd_tunnel") ? (int) tags.get("cmd_tunnel") : 0,
                        tags.containsKey("cmd_businesscode") ? (int)tags.get("cmd_businesscode") : 0,
                        tags.containsKey("cmd_requestbytes") ? (int) tags.get("cmd_requestbytes") : 0,
                        tags.containsKey("cmd_responsebytes") ? (int) tags.get("cmd_responsebytes") : 0,
                        metric.getValues().size() > 0 ? metric.getValues().get(0).intValue() : 0,
                        tags.containsKey("cmd_ip") ? (String) tags.get("cmd_ip") : null,
                        metric.getLabel(),
                        tags.containsKey("cmd_uploadsample") ? (int) tags.get("cmd_uploadsample") : 1
                );
            }
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportRaptorCommand error = " + e.getMessage());
        }
    }

    /**
     * 上报至 Picasso 的 Raptor custom 链路
     */
    private void reportRaptorCustomPicasso(CollectionEntry metric, Map<String, Object> tags) {
        if (metric == null || !hybridEnabled) {
            return;
        }
        try {
            // PICASSO_VERSION is read from the app's manifest meta-data; if the app has no
            // meta-data bundle the call throws and the catch only logs it.
            ApplicationInfo info = DPApplication.instance().getPackageManager().getApplicationInfo(
                    DPApplication.instance().getPackageName(), PackageManager.GET_META_DATA);
            com.dianping.monitor.picasso.PicassoMetricMonitor mMonitor = new com.dianping.monitor.picasso.PicassoMetricMonitor(1, DPApplication.instance(),
                    DpIdManager.getInstance().getDpid(), info.metaData.getString("PICASSO_VERSION"),
                    PicassoEnvironment.isProd(DPApplication.instance()) ? "prod" : "test");
            mMonitor.addValues(metric.getTitle(), metric.getValues());
            if (tags != null && tags.size() > 0) {
                for (String tagKey : tags.keySet()) {
                    mMonitor.addTags(tagKey, String.valueOf(tags.get(tagKey)));
                }
            }
            mMonitor.addTags("platform", "android");
            mMonitor.send();
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportRaptorCustom error = " + e.getMessage());
        }
    }

    /**
     * 上报至 Babel 链路
     */
    private void reportBabel(CollectionEntry metric, String pageName, Map<String, Object> tags) {
        if (metric == null || !babelEnabled) {
            return;
        }
        try {
            // The channel is the page name, or babel-general when it is empty; the value is the
            // first metric value, or 0.0 when there is none.
            com.meituan.android.common.kitefly.Log logObj = (new com.meituan.android.common.kitefly.Log.Builder(metric.getLabel())).tag(metric.getTitle()).reportChannel(TextUtils.isEmpty(pageName) ? "babel-general" : pageName)
                    .lv4LocalStatus(true).newLogStatus(true).optional(tags).value(metric.getValues() != null && metric.getValues().size() > 0 ? metric.getValues().get(0) : 0.0f).build();
            if (tags != null && tags.size() > 0) {
                // tags 中 realtime 为 true 时走实时上报
                Boolean realTime = (Boolean) tags.get("realtime");
                if (Boolean.TRUE.equals(realTime)) {
                    com.meituan.android.common.babel.BabelManager.report(logObj);
                    return;
                }
            }
            com.meituan.android.common.babel.BabelManager.log(logObj);
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportBabel error = " + e.getMessage());
        }
    }

    /**
     * 上报至 Sniffer 链路，错误级别与其他级别走不同接口
     */
    private void reportSniffer(int levelCode, CollectionEntry metric, String source, String key, Map<String, Object> tags) {
        if (metric == null || !snifferEnabled) {
            return;
        }
        try {
            // Tag keys are cast to String and values converted with String.valueOf, since the
            // Sniffer calls take a string map.
            Map<String, String> tagsMap = new HashMap<>();
            if (tags != null && tags.size() > 0) {
                for (Object tagKey : tags.keySet()) {
                    tagsMap.put((String)tagKey, String.valueOf(tags.get(tagKey)));
                }
            }
            // Errors use the extra-weight call with a null extra argument, other levels the plain
            // weighted call; both pass a weight of 1.
            if (levelCode == LogLevel.Error.getValue()) {
                Sniffer.reportWithExtraWeight(source, key, metric.getTitle(), metric.getLabel(), null, 1L, tagsMap);
            } else {
                Sniffer.reportWithWeight(source, key, metric.getTitle(), metric.getLabel(), 1L, tagsMap);
            }
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportSniffer error = " + e.getMessage());
        }
    }

    /**
     * 上报至 Logan 链路
     */
    private void reportLogan(TosSignal signal, int levelCode, CollectionEntry metric, String source, String key, int pathFlags) {
        if (!loganEnabled) {
            return;
        }
        try {
            // The written text is the label followed directly by the signal's full JSON, tagged
            // with the signal key; Picasso-sourced signals use log type 48, all others 3.
            String jsonString = signal.toJson3();
            int logType = source.equals("Picasso") ? 48 : 3;
            Logan.w(metric.getLabel() + jsonString, logType, new String []{ key });
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportLogan error = " + e.getMessage());
        }
    }

    /**
     * 根据 pathFlags 和 levelCode 填充链路名称与等级
     */
    private void fillPathAndLevel(TosSignal signal) {
        // Names are added in fixed bit order, e.g. flags for Raptor custom plus Logan give
        // ["Raptor_Custom", "Logan"].
        List<String> pathStrList = new ArrayList<String> ();
        if ((signal.pathFlags & SignalPath.Path_Raptor_Custom.getValue()) != 0) {
            pathStrList.add("Raptor_Custom");
        }
        if ((signal.pathFlags & SignalPath.Path_Raptor_Command.getValue()) != 0) {
            pathStrList.add("Raptor_Command");
        }
        if ((signal.pathFlags & SignalPath.Path_Raptor_Hybrid.getValue()) != 0) {
            pathStrList.add("Raptor_Hybrid");
        }
        if ((signal.pathFlags & SignalPath.Path_Perf_Babel.getValue()) != 0) {
            pathStrList.add("Perf_Babel");
        }
        if ((signal.pathFlags & SignalPath.Path_Perf_Sniffer.getValue()) != 0) {
            pathStrList.add("Perf_Sniffer");
        }
        if ((signal.pathFlags & SignalPath.Path_Logan.getValue()) != 0) {
            pathStrList.add("Logan");
        }
        if ((signal.pathFlags & SignalPath.Path_Debug.getValue()) != 0) {
            pathStrList.add("Debug");
        }
        signal.pathTags = pathStrList.toArray(new String[0]);
        // Codes other than 0, 1 and 2 leave level unset.
        switch (signal.levelCode) {
            case 0:
                signal.level = "Error";
                break;
            case 1:
                signal.level = "Warning";
                break;
            case 2:
                signal.level = "Info";
                break;
            default:
                break;
        }
    }

    /**
     * 上报调试
     */
    private void reportDebug(TosSignal signal) {
        // Returns at once in non-debuggable builds, so the listener and appmock only ever see
        // signals from debuggable builds. The JSON goes to logcat under a tag per level code, then
        // to the listener, then to pushToAppMock.
        try {
            if ((DPApplication.instance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                return;
            }
            String jsonString = signal.toJson3();
            Log.i("TOSSignal_" + signal.levelCode, jsonString);

            StringCallback callback = this.listener;
            if (callback != null) {
                callback.onResult(jsonString);
            }
            pushToAppMock(jsonString);
        } catch (Exception e) {
            Log.i("TosCollectionReport", "reportDebug error = " + e.getMessage());
        }
    }

    /**
     * mock 开启时将信号推送到 appmock 服务
     * @param json 信号的 JSON 内容
     */
    private void pushToAppMock(String json) {
        // The mock switch is read from the debug agent's preferences on every call, so toggling it
        // takes effect with the next signal. The POST runs on mockExecutor rather than the drain
        // thread; an IOException is only printed.
        SharedPreferences debugPrefs = DPApplication.instance().getSharedPreferences("com.dianping.mapidebugagent", 0);
        boolean mockEnabled = debugPrefs.getBoolean("mock_enabled", false);
        if (!mockEnabled) {
            return;
        }
        mockExecutor.execute(new Runnable() {
            public void run() {
                // String.valueOf turns a null json into the text "null".
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), String.valueOf(json));
                // The device is identified by dpid and UUID headers.
                Request request = (new Request.Builder()).url("https://appmock.example/appmockapi/push/tos")
                        .addHeader("pragma-dpid", DpIdManager.getInstance().getDpid())
                        .addHeader("pragma-uuid", GetUUID.getInstance().getUUID(DPApplication.instance()))
                        .post(body)
                        .build();
                try {
                    okHttpClient.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public API
     * 发送 Business 来源的指标数据
     */
    public void reportBusiness(int levelCode, @NotNull CollectionEntry metric, @NotNull String source,
                               String key, Map<String, Object> tags, int pathFlags) {
        // The fixed label Business becomes the signal's source, while the caller's source and key
        // shift into key and pageName.
        enqueue(levelCode, metric, "Business", source, key, tags, pathFlags);
    }

    /**
     * Public API
     * 发送COMPONENT类型指标数据
     */
    public void reportComponent(int levelCode, @NotNull CollectionEntry metric, @NotNull String source,
                                String key, Map<String, Object> tags, int pathFlags) {
        // Same shifting of arguments as reportBusiness, with Component as the source.
        enqueue(levelCode, metric, "Component", source, key, tags, pathFlags);
    }

    /**
     * Public API
     * 发送 Picasso 来源的指标数据
     */
    public void reportPicasso(int levelCode, @NotNull CollectionEntry metric, @NotNull String source, String key, Map<String, Object> tags, int pathFlags) {
        // Source Picasso keeps error signals from getting the default Logan path and selects Logan
        // log type 48.
        enqueue(levelCode, metric, "Picasso", source, key, tags, pathFlags);
    }

    /**
     * Public API
     * 判断上报开关是否开启
     */
    public boolean isReportEnabled() {
        // Also triggers the first load, so callers can query the switch before any signal has been
        // sent.
        if (!configLoaded.get()) {
            loadConfig();
        }
        return reportEnabled;
    }
}
