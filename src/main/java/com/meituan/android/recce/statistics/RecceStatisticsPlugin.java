/*
 * Installs a log listener that sends Recce log, error and report calls to several sinks. log()
 * writes the key to the local log and then a finance log record, with a level chosen from the key.
 * report() first sends listed events to the "pay" statistics channel as system-check records. It
 * then takes the "values" list out of the map and sends a metric with the remaining entries as
 * tags. Errors go to the reporter, and getLogDir falls back to a cache path when storage gives no
 * directory.
 */
package com.meituan.android.recce.statistics;

import android.content.Context;

import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.networklog.Logan;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.recce.RecceEnvironment;
import com.meituan.android.recce.logger.RecceLogListener;
import com.meituan.android.recce.logger.RecceLogger;
import com.meituan.android.recce.logger.RecceError;
import com.meituan.android.recce.plugin.RecceBasePlugin;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only init does real work, by registering StatisticsLogger as the log listener; the other
 * overrides describe the plugin.
 */
public final class RecceStatisticsPlugin extends RecceBasePlugin {
    /**
     * Holds no fields; each call builds its own collections and sinks, so one instance serves
     * every call.
     */
    public static class StatisticsLogger implements RecceLogListener {
        @Override
        public void log(String key, HashMap<String, Object> map) {
            // Only the key reaches the local log, under a fixed platform tag; the map contents are
            // not written there.
            writeLogan(key, new String[]{"Recce-Android"});
            // Uses the timestamp stored under "recce_timestamp" when present, otherwise the
            // current one; a non-Long value there fails the cast. The key is also passed as the
            // bid.
            logEvent(map.get("recce_timestamp") == null ? RecceLogger.getTimestamp() : (Long) map.get("recce_timestamp"), key, key, map);
        }

        @Override
        public void reportError(RecceError error) {
            com.meituan.android.recce.reporter.RecceReporter.reportError(null, error, error.details);
        }

        @Override
        public String getLogDir(Context context) {
            String fallbackDic = context.getCacheDir().getAbsolutePath() + "/cips/common/jinrong_recce_dev/log";
            // The storage directory is created if it is missing; when no file comes back, the
            // cache-based path is returned without being created.
            File file = CIPStorageCenter.requestFilePath(context, "jinrong_recce_dev", "log", StorageConfig.DEFAULT);
            if (file != null) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file.getAbsolutePath();
            }
            return fallbackDic;
        }

        @Override
        public void report(String key, HashMap<String, Object> map) {
            if (isRecceEvent(key)) {
                // The tag goes into the caller's own map, so it also shows up among the metric
                // tags sent below.
                map.put("logType", "SC");
                // A missing cid defaults to "c_pay_neo"; a missing bid or pageInfoKey becomes an
                // empty string.
                writeChannelEvent("SC", map.get("cid") == null ? "c_pay_neo" : map.get("cid").toString(), map.get("bid") == null ? "" : map.get("bid").toString(), map.get("pageInfoKey") == null ? "" : map.get("pageInfoKey").toString(), map);
            }

            // Removing the list before reportMonitor keeps it from being sent as a stringified
            // tag; if the key is absent, values is null.
            List<Float> values = (List<Float>) map.get("values");
            map.remove("values");
            reportMonitor(key, map, values);
        }

        public final boolean isRecceEvent(String key) {
            // Matching is exact string equality; the list is built again on every call.
            List list = Arrays.asList(
                    "recce_run_start",
                    "recce_run_end",

                    "recce_load_so_end",
                    "recce_load_so_start",
                    "recce_show",
                    "recce_show_end",
                    "recce_run_destroy",
                    "recce_run_biz_wasm_start",
                    "recce_run_biz_wasm_end",
                    "recce_run_foundation_end",

                    "recce_offline_cache",
                    "recce_offline_prepare",
                    "recce_preset_cache",
                    "recce_offline_request",
                    "recce_offline_white_list_horn_check");
            return list.contains(key);
        }

        public final void logEvent(long timestamp, String key, String bid, Map<String, Object> params) {
            // End-of-phase keys log as "success" and known error keys as "error"; anything else,
            // such as "recce_run_start", logs as "info".
            switch (key) {
                case "recce_run_end":
                case "recce_run_biz_wasm_end":
                case "recce_run_foundation_end":
                case "bus_kernal_native_end":
                case "recce_run_biz_end":
                case "recce_load_so_end":
                case "recce_show_end":
                    com.meituan.android.finance.logger.FinanceLogger.log(timestamp, "Recce", key, "success", bid, params);
                    break;

                case "recce_wasm_error":
                case "recce_js_error":
                case "recce_host_error":
                case "recce_platform_error":
                case "recce_platform_tti_error":
                case "recce_offline_file_download_error":
                    com.meituan.android.finance.logger.FinanceLogger.log(timestamp, "Recce", key, "error", bid, params);
                    break;
                default:
                    com.meituan.android.finance.logger.FinanceLogger.log(timestamp, "Recce", key, "info", bid, params);
                    break;
            }
        }

        public final void writeLogan(String scene, String[] log) {
            Logan.w(scene, 3, log);
        }

        public final void writeChannelEvent(String logTag, String cid, String bid, String pageInfo, Map<String, Object> data) {
            // When the "pay" channel is unavailable, the event is dropped with no error.
            Channel channel = Statistics.getChannel("pay");
            if (channel == null) {
                return;
            }

            Map<String, Object> out = new HashMap<>();
            if (data != null) {
                out.putAll(data);
            }

            // An unknown tag writes nothing; PV and PD records carry no bid.
            if ("SC".equals(logTag)) {
                channel.writeSystemCheck(pageInfo, bid, out, cid);
            } else if ("MC".equals(logTag)) {
                channel.writeModelClick(pageInfo, bid, out, cid);
            } else if ("MV".equals(logTag)) {
                channel.writeModelView(pageInfo, bid, out, cid);
            } else if ("PV".equals(logTag)) {
                channel.writePageView(pageInfo, cid, out);
            } else if ("PD".equals(logTag)) {
                channel.writePageDisappear(pageInfo, cid, out);
            }
        }

        public final void reportMonitor(String metricName, Map<String, Object> tags, List<Float> values) {
            // A new monitor is built for each call, bound to the environment's context.
            MetricMonitor monitor = new MetricMonitor(26, RecceEnvironment.getContext());
            monitor.addValues(metricName, values);
            Map<String, Object> out = new HashMap<>();
            if (tags != null) {
                out.putAll(tags);
            }

            // Every tag value is converted with String.valueOf, so a null value is sent as "null".
            for (Map.Entry<String, Object> entry : out.entrySet()) {
                monitor.addTags(entry.getKey(), String.valueOf(entry.getValue()));
            }
            monitor.send();
        }
    }

    @Override
    public String getPluginName() {
        return "RecceStatisticsPlugin";
    }

    @Override
    public String getPluginVersion() {
        return "1.30.0.16";
    }

    @Override
    public String[] getSupportedContainers() {
        // An empty list here does not limit use, because canSupportContainer accepts any
        // container.
        return new String[0];
    }

    @Override
    public void init(Context context) {
        // Each init call installs a new listener instance.
        RecceLogger.setLogListener(new StatisticsLogger());
    }

    @Override
    public boolean canSupportContainer(String container) {
        return true;
    }
}
