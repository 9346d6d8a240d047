package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import org.json.JSONObject;

/**
 * Adds fields of the analytics module's own to an event before it is sent.
 */
public abstract class BaseInnerDataBuilder {
    /** The analytics module's context; null until the module has one. */
    protected static Context context;
    protected boolean enabled = true;

    public abstract boolean isEnabled();

    public abstract JSONObject appendCacheFields(JSONObject event, JSONObject result, JSONObject environment, long time);
}
