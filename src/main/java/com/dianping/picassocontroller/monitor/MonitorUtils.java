/*
 * Builds one MetricMonitor under the Picasso client's app id, adds every tag and each metric as a
 * one-value list, then sends the report once.
 */
package com.dianping.picassocontroller.monitor;

import android.content.Context;

import com.dianping.monitor.impl.MetricMonitor;

import java.util.Collections;
import java.util.Map;

/**
 * Sends one metrics report: each metric's value under its name, with the tags given.
 */
public class MonitorUtils {
    public static void reportMap(Context context, Map<String, String> tags, Map<String, Float> metrics) {
        MetricMonitor monitor = new MetricMonitor(com.dianping.picassoclient.monitor.PicassoMonitor.getAppId(context), context);
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            monitor.addTags(tag.getKey(), tag.getValue());
        }
        for (Map.Entry<String, Float> metric : metrics.entrySet()) {
            monitor.addValues(metric.getKey(), Collections.singletonList(metric.getValue()));
        }
        // Sending comes last so that the report carries every tag and value added above; a null
        // map throws before anything is sent.
        monitor.send();
    }
}
