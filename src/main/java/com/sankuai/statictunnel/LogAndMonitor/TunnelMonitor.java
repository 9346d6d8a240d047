/*
 * Collects download timing for tunnel tasks and sends it as sampled metrics and PV records through
 * the monitor service. Callers mark a task's request start, then its response start, then its end;
 * the two maps hold start timestamps keyed by task between those calls. setConfig must run before
 * any report, since the sampling ratio, tags and PV sampling rate come from config.
 */
package com.sankuai.statictunnel.LogAndMonitor;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.monitor.impl.MetricMonitor;
import com.sankuai.statictunnel.StaticTunnel;
import com.sankuai.statictunnel.Tunnel.TunnelConfig;
import com.sankuai.statictunnel.download.DownloadTask;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class TunnelMonitor extends com.dianping.monitor.impl.MonitorService {

    /**
     * Captured once at class initialization; if this class loads before StaticTunnel.init sets the
     * id, it stays "0".
     */
    public static final String APP_ID = "" + StaticTunnel.getAppId();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile TunnelMonitor instance;

    /**
     * Keyed by task: markRequestEnd removes the entry, so a task whose end is never marked stays
     * in the map.
     */
    public Map<DownloadTask, Long> connectStartTimes;
    public Map<DownloadTask, Long> responseStartTimes;
    /**
     * Gates only the PV and response-time reports in markRequestEnd; the other metric methods do
     * not read it.
     */
    public boolean uploadEnabled;
    public TunnelConfig config;
    public Random random;

    public TunnelMonitor() {
        super(StaticTunnel.getContext(), StaticTunnel.getAppId());
        connectStartTimes = new ConcurrentHashMap<>();
        responseStartTimes = new ConcurrentHashMap<>();
        random = new Random();
    }

    public static TunnelMonitor getInstance() {
        if (instance == null) {
            synchronized (TunnelMonitor.class) {
                if (instance == null) {
                    instance = new TunnelMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public String getUnionid() {
        return StaticTunnel.getUnionId();
    }

    @Override
    public String getCommand(String cmd) {
        // Null or empty input yields an empty command rather than an exception.
        if (TextUtils.isEmpty(cmd)) {
            return "";
        }

        int end = cmd.indexOf('?');
        if (end < 0) {
            end = cmd.length();
        }
        int start = cmd.indexOf("://");
        if (start < 0) {
            start = -3;
        }
        start += 3;
        return cmd.substring(start, end);
    }

    public void setConfig(TunnelConfig config) {
        uploadEnabled = config.isUseDownloadCache();
        this.config = config;
    }

    public final boolean shouldUpload() {
        // Passes when nextFloat() (0 inclusive to 1 exclusive) is below progressRatio: a ratio of
        // 0.25 lets about a quarter of calls through, 0 blocks all, and 1 or more passes all.
        boolean upload = !(random.nextFloat() >= config.progressRatio);
        if (StaticTunnel.isDebug() && !upload) {
            Log.d("STMonitor", "sendConnectMetric --> no upload");
        }
        return upload;
    }

    // pv
    public void reportPv(String url, int status, int size, int costTime) {
        // Only url, status, size and cost are filled; the other counters are zero and the sampling
        // rate comes from config.
        super.pv4(0, url, 0, 0, status, 0, size, costTime, null, null, config.getRaptorSamplingRate());
    }

    // connect_time
    public void reportConnectTime(String host, String protocol, int httpStatusCode, float time) {
        // Each metric method samples on its own, so one request's connect and response times may
        // be kept or dropped separately.
        if (!shouldUpload()) {
            return;
        }
        MetricMonitor avg = new MetricMonitor(StaticTunnel.getProductId(), StaticTunnel.getContext(), StaticTunnel.getUnionId());

        avg.addTags("url_host", host);
        avg.addTags("protocol", protocol);
        avg.addTags("app_id", APP_ID);
        avg.addTags("http_code", "" + httpStatusCode);
        avg.addValues("download_connect_time", Collections.singletonList(time));
        avg.send();
    }

    // response_time
    public void reportResponseTime(int httpStatusCode, float time) {
        if (!shouldUpload()) {
            return;
        }
        MetricMonitor avg = new MetricMonitor(StaticTunnel.getProductId(), StaticTunnel.getContext(), StaticTunnel.getUnionId());
        avg.addTags("cdn_phoenix_on", config.isUseCDN() ? "1" : "0");
        avg.addTags("http_dns_on", config.isUseHttpDNS() ? "1" : "0");
        avg.addTags("app_id", APP_ID);
        avg.addTags("http_code", "" + httpStatusCode);
        avg.addValues("download_response_time", Collections.singletonList(time));
        avg.send();
    }

    // tls_handshake_time
    public void reportTlsHandshake(String tlsVersion, long time) {
        if (!shouldUpload()) {
            return;
        }
        MetricMonitor avg = new MetricMonitor(StaticTunnel.getProductId(), StaticTunnel.getContext(), StaticTunnel.getUnionId());
        avg.addTags("app_id", APP_ID);
        avg.addTags("tls_ver", TextUtils.isEmpty(tlsVersion) ? "unknown" : tlsVersion);
        avg.addValues("tls_handshake_time", Collections.singletonList((float) time));
        avg.send();
    }

    public void reportTaskWaitTime(DownloadTask.PriorityLevel priority, long time) {
        if (!shouldUpload()) {
            return;
        }
        MetricMonitor avg = new MetricMonitor(StaticTunnel.getProductId(), StaticTunnel.getContext(), StaticTunnel.getUnionId());
        avg.addTags("app_id", APP_ID);
        avg.addTags("priority", priority.getName());
        avg.addTags("supportPriority", config.enableDebugLog ? "1" : "0");
        avg.addTags("chooseSTPriorityQueue", config.enableResume ? "1" : "0");
        avg.addValues("static_tunnel_task_wait_time", Collections.singletonList((float) time));
        avg.send();
    }

    public void reportQueueSize(int runningCount, int waitingCount) {
        if (!shouldUpload()) {
            return;
        }
        MetricMonitor avg = new MetricMonitor(StaticTunnel.getProductId(), StaticTunnel.getContext(), StaticTunnel.getUnionId());
        avg.addTags("app_id", APP_ID);
        avg.addTags("concurrent_count", String.valueOf(runningCount));
        avg.addValues("wait_queue_size", Collections.singletonList((float) waitingCount));
        avg.send();
    }

    /**
     * DownloadTask 开始连接，记录开始时间
     */
    public void markRequestStart(DownloadTask task) {
        long now = System.currentTimeMillis();
        connectStartTimes.put(task, now);
    }

    /**
     * DownloadTask 请求结束，用于上报 PV 统计
     */
    public void markRequestEnd(DownloadTask task, int statusCode, int size) {
        // Both starts are removed up front so each task's entries are cleared even when uploading
        // is off or a time is missing.
        Long startTime = connectStartTimes.remove(task);
        Long textTime = responseStartTimes.remove(task);
        // An absent or non-positive start (no markRequestStart for this task) skips the PV report;
        // e.g. start 1000 and now 1350 report a cost of 350 ms.
        if (startTime != null && startTime > 0) {
            //计算请求时间的耗时
            int costTime = (int) (System.currentTimeMillis() - startTime);
            if (uploadEnabled) {
                String name = task.getName() == null ? "static_tunnel_download" : task.getName();
                reportPv(name, statusCode, size, costTime);
            }
        }
        if (textTime != null && textTime > 0) {
            int costTimeOfText = (int) (System.currentTimeMillis() - textTime);
            if (uploadEnabled) {
                reportResponseTime(statusCode, costTimeOfText);
            }
        }
    }

    public void markResponseStart(DownloadTask task) {
        long now = System.currentTimeMillis();
        responseStartTimes.put(task, now);

        // The connect start is read but left in place, since markRequestEnd still needs it for the
        // PV cost; the wait time reported runs from markRequestStart to this response start.
        Long startTime = connectStartTimes.get(task);
        if (startTime != null && startTime > 0) {
            //等待队列的耗时
            reportTaskWaitTime(task.getPriority(), now - startTime);
        }
    }

}
