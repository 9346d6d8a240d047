/*
 * Defines a listener contract that a request pipeline can query for settings, headers, priority,
 * timeouts, counters and stats, and notify when a request starts and finishes. The nested config
 * class carries tunable limits with preset defaults.
 */
package com.sankuai.meituan.common.net.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public interface IRequestListener {
    /**
     * A plain mutable holder: its fields are public and are set directly by callers after
     * construction.
     */
    public static class RequestConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        public float backoffFactor;
        public int connectionPoolSize;
        public int flags;
        public int maxConnections;
        /**
         * Gets no default, so it stays null until a caller assigns a map.
         */
        public Map<String, Integer> retryCounts;
        public int retryDelayMs;
        public int timeoutMs;

        public RequestConfig() {
            Object[] obj = new Object[0];
            // When a hot patch is registered for this constructor, the patched code runs instead
            // and none of the defaults below are assigned, leaving every field at zero or null.
            if (PatchProxy.isSupport(obj, this, changeQuickRedirect, 12419551)) {
                PatchProxy.accessDispatch(obj, this, changeQuickRedirect, 12419551);
                return;
            } else {
                maxConnections = 40;
                retryDelayMs = 500;
                backoffFactor = 1.5F;
                connectionPoolSize = 20;
                timeoutMs = 3000;
                flags = 0;
                return;
            }
        }
    }


    public abstract NetResult buildConfig(NetRequest netrequest, String s);

    public abstract RequestConfig getConfig();

    public abstract Map<String, Object> getCounters(long l, long l1);

    public abstract Map<String, Object> getHeaders(NetRequest netrequest);

    public abstract int getPriority();

    public abstract Map<String, Object> getStats(String s, long l, long l1);

    public abstract long getTimeout();

    public abstract boolean isCacheEnabled();

    public abstract boolean isDegraded();

    public abstract boolean isEnabled();

    public abstract boolean isMetered();

    public abstract boolean isRetryable();

    public abstract void onRequestFinish(NetRequest netrequest, String s);

    public abstract void onRequestStart(NetRequest netrequest, String s);
}
