/*
 * Tags go into a map owned by one instance through setters that return this, so calls chain. A
 * report builds a monitor for app id 10, copies every tag onto it, adds the value as a one-element
 * list and sends it.
 */
package com.meituan.android.phoenix.atom.utils;

import com.dianping.monitor.impl.MetricMonitor;
import com.meituan.android.singleton.ApplicationSingleton;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A metric of the RN pages: tags (bundle, business, version and any other) gathered first, then
 * each value sent with them through the metrics SDK.
 */
public class MRNDashboard {
    public static final int APP_ID = 10;
    /**
     * A later addTag with the same key replaces the earlier value.
     */
    public final Map<String, String> tags = new HashMap<>();

    public static MRNDashboard obtain() {
        return new MRNDashboard();
    }

    /**
     * Not a shared instance: like obtain(), each call gives a new dashboard with no tags.
     */
    public static MRNDashboard getInstance() {
        return obtain();
    }

    public MRNDashboard addTag(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public MRNDashboard put(String key, String value) {
        return addTag(key, value);
    }

    public MRNDashboard setBundleName(String bundleName) {
        return addTag("bundle_name", bundleName);
    }

    public MRNDashboard setBusinessName(String businessName) {
        return addTag("business_name", businessName);
    }

    public MRNDashboard setBundleVersion(String bundleVersion) {
        return addTag("bundle_version", bundleVersion);
    }

    /** A metric monitor carrying this dashboard's tags. */
    public MetricMonitor createMonitor() {
        // A fresh monitor on every call, so one dashboard can report several values, each sent
        // with the tags held at that moment.
        MetricMonitor monitor = new MetricMonitor(APP_ID, ApplicationSingleton.getInstance());
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            monitor.addTags(tag.getKey(), tag.getValue());
        }
        return monitor;
    }

    public void reportValue(String key, float value) {
        // For example, setBundleName("b").reportValue("load", 1.5f) sends load=[1.5] tagged
        // bundle_name=b.
        createMonitor().addValues(key, Collections.singletonList(value)).send();
    }

    public void putFloat(String key, float value) {
        reportValue(key, value);
    }
}
