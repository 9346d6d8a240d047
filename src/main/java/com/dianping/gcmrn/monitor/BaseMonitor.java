/*
 * Collects string tags for one metric report and copies them onto a MetricMonitor reporter just
 * before subclasses add values and send. The tag map outlives each report, so tags that are put or
 * added stay until setTags clears them. report() only applies tags and never sends. Each subclass
 * calls super.onFinish() first, so the default device and app tags are already in the map when it
 * flushes.
 */
package com.dianping.gcmrn.monitor;

import android.os.Build;
import android.text.TextUtils;

import com.dianping.gcmrn.tools.AppInfo;
import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.monitor.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class BaseMonitor {
    public MetricMonitor reporter;
    public Map<String, String> tags;

    public BaseMonitor() {
        tags = new HashMap<>();
        // The reporter is built once per monitor, and getDeviceLevel passes it the value of
        // AppInfo.getCityType().
        reporter = new MetricMonitor(getDeviceLevel(), AppInfo.getApplication());
    }

    /**
     * Copies every entry onto the reporter as a tag; a null map adds nothing.
     */
    public static void applyTags(MetricMonitor reporter, Map<String, String> tags) {
        if (tags != null) {
            for (String key : tags.keySet()) {
                reporter.addTags(key, tags.get(key));
            }
        }
    }

    /**
     * Replaces the current tags instead of merging them; a null map leaves no tags at all.
     */
    public void setTags(Map<String, String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.putAll(tags);
        }
    }

    /**
     * deviceLevel, gc_uuid and gc_unionId are put only when their lookup returns a value, so an
     * older value under those keys is kept if the lookup comes back null or empty.
     */
    public final void addDefaultTags() {
        tags.put("platform", "android");
        tags.put("device", Build.MODEL);
        tags.put("app_version", DeviceInfo.getVersionName(AppInfo.getApplication()));
        com.meituan.metrics.util.DeviceUtil.DeviceLevel level = com.meituan.metrics.util.DeviceUtil.getDeviceLevel(AppInfo.getApplication());
        if (level != null) {
            tags.put("deviceLevel", String.valueOf(level));
        }
        String uuid = AppInfo.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            tags.put("gc_uuid", uuid);
        }
        String oneId = AppInfo.getOneId();
        if (!TextUtils.isEmpty(oneId)) {
            tags.put("gc_unionId", oneId);
        }
    }

    public static int getDeviceLevel() {
        return AppInfo.getCityType();
    }

    public void putTag(String key, String value) {
        tags.put(key, value);
    }

    public void report() {
        applyTags(reporter, tags);
    }

    public void addTags(Map<String, String> tags) {
        if (tags != null) {
            this.tags.putAll(tags);
        }
    }

    public void onFinish() {
        addDefaultTags();
    }
}
