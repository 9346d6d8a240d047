// Stand-in for the metrics SDK's metric reporter for dynamic-layout pages (see MetricMonitor).
package com.dianping.monitor.picasso;

import android.content.Context;

import com.dianping.monitor.impl.MetricMonitor;

public class PicassoMetricMonitor extends MetricMonitor {
    public final String version;
    public final String env;

    public PicassoMetricMonitor(int appId, Context context, String unionId, String version, String env) {
        super(appId, context, unionId);
        this.version = version;
        this.env = env;
    }
}
