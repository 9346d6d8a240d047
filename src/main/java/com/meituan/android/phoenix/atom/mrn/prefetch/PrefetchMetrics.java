/*
 * Times prefetch requests with named speed meters when the "mt_prefetch_sdk_metrics_log_enable"
 * switch is on; it is off by default. startMetrics creates a meter and an empty tag set for a
 * name, then records the first step. addMetricTag records each further step at most once per
 * started meter. Both maps are plain static HashMaps keyed by metric name.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch;

import android.text.TextUtils;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PrefetchMetrics {

    public static HashMap<String, com.meituan.metrics.speedmeter.NamedSpeedMeter> metrics = new HashMap<>();
    public static HashMap<String, Set<String>> metricTags = new HashMap<>();

    public static String buildMetricName(String biz, String pageName, String requestKey) {
        // Empty parts become "null", and digit runs in the request key, with one optional leading
        // "_", "|" or "-", become "_num". For example, "list-123" gives "list_num" and "a1b2"
        // gives "a_numb_num".
        return String.format("prefetch-%s-%s-%s",
                TextUtils.isEmpty(biz) ? "null" : biz,
                TextUtils.isEmpty(pageName) ? "null" : pageName,
                (TextUtils.isEmpty(requestKey) ? "null" : requestKey).replaceAll("[_|-]?\\d+", "_num"));
    }

    public static void startMetrics(String metricName) {
        if (!isMetricsEnabled()) {
            return;
        }
        com.meituan.metrics.speedmeter.NamedSpeedMeter speedMeter = com.meituan.metrics.speedmeter.NamedSpeedMeter.create(metricName);
        metrics.put(metricName, speedMeter);
        // 初始化已记录的标签
        metricTags.put(metricName, new HashSet<>());

        addMetricTag(metricName, "请求数据");
    }

    public static void addMetricTag(String metricName, String tag) {
        if (!isMetricsEnabled()) {
            return;
        }
        // Tags for a name with no started meter are dropped, as is a tag already recorded.
        if (metrics.get(metricName) == null) {
            return;
        }

        if (metricTags.get(metricName) != null && metricTags.get(metricName).contains(tag)) {
            return;
        }

        if (metricTags.get(metricName) == null) {
            metricTags.put(metricName, new HashSet<>());
        }

        metrics.get(metricName).recordStep(tag);

        metricTags.get(metricName).add(tag);


    }


    public static boolean isMetricsEnabled() {
        return PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("mt_prefetch_sdk_metrics_log_enable", false);
    }

}
