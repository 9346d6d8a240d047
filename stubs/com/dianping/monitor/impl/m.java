// Stand-in for the metrics SDK's metric reporter (obfuscated name and members as the callers use them;
// see MetricMonitor).
package com.dianping.monitor.impl;

import android.content.Context;

import java.util.List;

public class m extends MetricMonitor {
    public m(int appId, Context context) {
        super(appId, context);
    }

    public m(int appId, Context context, String unionId) {
        super(appId, context, unionId);
    }

    @Override
    public m addTags(String key, String value) {
        super.addTags(key, value);
        return this;
    }

    /** addValues. */
    public m l(String key, List<Float> list) {
        addValues(key, list);
        return this;
    }

    /** addValues. */
    public m R(String key, List<Float> list) {
        addValues(key, list);
        return this;
    }

    /** send. */
    public void Q() {
        send();
    }

    /** send. */
    public void k() {
        send();
    }
}
