/*
 * Stamps outgoing statistics events with two cache fields: cache_time, the milliseconds between
 * the event's "tm" and the moment it is processed, and valid_ct, a flag derived from the event's
 * session id. getInstance lazily creates one shared builder and registers a receiver for time-zone
 * and clock-set broadcasts. When either broadcast arrives, the receiver stores the current session
 * id in sessionId and calls StatisticsUtils.setTimeValid(false). appendCacheFields then compares
 * each event's msid with both the live session id and that stored id, so events from the session
 * that was active when the clock changed get valid_ct false. Each method first asks PatchProxy
 * whether a replacement is installed, and if so it delegates to it and skips its own body.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.android.common.statistics.session.SessionHelper;
import com.meituan.android.common.statistics.utils.StatisticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加cache相关字段，主要包括cache_time和valid_ct的数据
 */
public class CacheDelayBuilder extends BaseInnerDataBuilder {
    /**
     * Redirector passed to every PatchProxy.isSupport check in this class; when that check returns
     * true, the accessDispatch result replaces the method body.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Shared builder, assigned inside getInstance's synchronized block before the receiver is
     * registered.
     */
    private static CacheDelayBuilder instance;
    /**
     * The filter and receiver are created together, and a non-null timeFilter is what stops
     * registerTimeReceiver from registering a second receiver.
     */
    private IntentFilter timeFilter;
    private TimeChangeReceiver timeReceiver;
    // 本session的sessionId，在响应cache失效监听后，需要重新设定
    private String sessionId;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "869bd57ca4af35e67e44cc43c219d5d9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirector, true, "869bd57ca4af35e67e44cc43c219d5d9", new Class[0], Void.TYPE);
        } else {
            instance = null;
        }
    }

    /**
     * No session id is stored at first, so until a time change is received, the "differs from
     * sessionId" part of valid_ct passes for any non-empty msid.
     */
    public CacheDelayBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "4c0077baea0c4af88d5fdeb4dd0cb775", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirector, false, "4c0077baea0c4af88d5fdeb4dd0cb775", new Class[0], Void.TYPE);
        } else {
            this.sessionId = null;
        }
    }

    /**
     * The outer null test avoids locking on later calls, and the inner test stops two threads that
     * both saw null from building two instances. Only the call that creates the instance registers
     * the receiver, so if that call passes a null context, later calls with a real context do not
     * register it.
     */
    public static CacheDelayBuilder getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirector, true, "a440ffc19e2dfdb9aaf38b83c4da7bca", 6917529027641081856L, new Class[]{Context.class}, CacheDelayBuilder.class)) {
            return (CacheDelayBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, redirector, true, "a440ffc19e2dfdb9aaf38b83c4da7bca", new Class[]{Context.class}, CacheDelayBuilder.class);
        }
        if (instance == null) {
            synchronized (CacheDelayBuilder.class) {
                if (instance == null) {
                    CacheDelayBuilder builder = new CacheDelayBuilder();
                    instance = builder;
                    if (PatchProxy.isSupport(new Object[]{context}, builder, redirector, false, "67f25ed648cf203f03b30e097cd2ee48", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{context}, builder, redirector, false, "67f25ed648cf203f03b30e097cd2ee48", new Class[]{Context.class}, Void.TYPE);
                    } else if (context != null) {
                        builder.registerTimeReceiver(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Static setter called by the inner receiver; it stores the id and returns it unchanged, and a
     * null id clears the stored session.
     */
    public static String updateSessionId(CacheDelayBuilder builder, String sessionId) {
        builder.sessionId = sessionId;
        return sessionId;
    }

    /**
     * Registration errors are printed and swallowed, leaving the builder usable without
     * time-change tracking. timeFilter is assigned before registerReceiver runs, so once a failed
     * attempt has set it, the guard will not try again.
     */
    private void registerTimeReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirector, false, "5703649a06b41599852e542e9a04acf1", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirector, false, "5703649a06b41599852e542e9a04acf1", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            if (this.timeFilter == null && context != null) {
                this.timeFilter = new IntentFilter();
                this.timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                this.timeFilter.addAction("android.intent.action.TIME_SET");
                this.timeReceiver = new TimeChangeReceiver();
                context.registerReceiver(this.timeReceiver, this.timeFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.meituan.android.common.statistics.InnerDataBuilder.BaseInnerDataBuilder
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null only when result is null; otherwise it returns the same result object with
     * whatever fields were written before any exception. If "tm" is missing, the JSONException is
     * printed and neither field is added; if "msid" is missing, cache_time is already in place but
     * valid_ct is not.
     */
    @Override // com.meituan.android.common.statistics.InnerDataBuilder.BaseInnerDataBuilder
    public final JSONObject appendCacheFields(JSONObject event, JSONObject result, JSONObject environment, long time) {
        JSONObject output = null;
        if (PatchProxy.isSupport(new Object[]{event, result, environment, new Long(time)}, this, redirector, false, "a3a74c39e90ca20f2d7eb4f085c576a3", 6917529027641081856L, new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{event, result, environment, new Long(time)}, this, redirector, false, "a3a74c39e90ca20f2d7eb4f085c576a3", new Class[]{JSONObject.class, JSONObject.class, JSONObject.class, Long.TYPE}, JSONObject.class);
        }
        if (result == null) {
            return null;
        }
        try {
            long eventTime = event.getLong("tm");
            long currentTimeMillis = System.currentTimeMillis();
            // cache_time is written only when the clock reading is strictly between 0 and
            // Long.MAX_VALUE, and it is stored as a string. For example, tm 1000 and now 4000 give
            // "3000".
            if ((PatchProxy.isSupport(new Object[]{new Long(currentTimeMillis)}, this, redirector, false, "6b2fd5e8738f8704ffdefae0bc296557", 6917529027641081856L, new Class[]{Long.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(currentTimeMillis)}, this, redirector, false, "6b2fd5e8738f8704ffdefae0bc296557", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue() : currentTimeMillis > 0 && currentTimeMillis < Long.MAX_VALUE)) {
                result.put("cache_time", String.valueOf(currentTimeMillis - eventTime));
            }
            String string = environment.getString("msid");
            // valid_ct is false when context is null or msid is empty; otherwise it is true only
            // if msid equals the live session id and differs from the id stored at the last time
            // change. For example, after "S1" was stored, an event with msid "S1" gets false while
            // the live id is still "S1"; if the live id is "S2", an event with msid "S2" gets
            // true.
            result.put("valid_ct", PatchProxy.isSupport(new Object[]{string}, this, redirector, false, "7d2f51ed3a2a48c43a5cb709bab9d171", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{string}, this, redirector, false, "7d2f51ed3a2a48c43a5cb709bab9d171", new Class[]{String.class}, Boolean.TYPE)).booleanValue() : (context == null || TextUtils.isEmpty(string)) ? false : string.equals(SessionHelper.getSessionId()) && !string.equals(this.sessionId));
            output = result;
            return output;
        } catch (JSONException e) {
            output = result;
            e.printStackTrace();
            return output;
        } catch (Exception e2) {
            output = result;
            e2.printStackTrace();
            return output;
        }
    }

    /**
     * Declared as an inner, non-static class so it can write the enclosing builder's sessionId.
     */
    class TimeChangeReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect redirector;

        public TimeChangeReceiver() {
            if (PatchProxy.isSupport(new Object[]{CacheDelayBuilder.this}, this, redirector, false, "501257e68014fcad90e9a28042c5b317", 6917529027641081856L, new Class[]{CacheDelayBuilder.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{CacheDelayBuilder.this}, this, redirector, false, "501257e68014fcad90e9a28042c5b317", new Class[]{CacheDelayBuilder.class}, Void.TYPE);
            }
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirector, false, "51579d35eedd69fb8fc408aa959ff1d3", 6917529027641081856L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirector, false, "51579d35eedd69fb8fc408aa959ff1d3", new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            String action = intent.getAction();
            // 65535 marks "no match". The hash switch only picks a candidate and equals confirms
            // it, so any other action, even one sharing a hash, ends in default and does nothing.
            char actionIndex = 65535;
            switch (action.hashCode()) {
                case 502473491:
                    if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                        actionIndex = 0;
                        break;
                    }
                    break;
                case 505380757:
                    if (action.equals("android.intent.action.TIME_SET")) {
                        actionIndex = 1;
                        break;
                    }
                    break;
            }
            switch (actionIndex) {
                case 0:
                case 1:
                    // Both actions are handled the same way. The current session id is stored so
                    // that session's events get valid_ct false, then time is flagged invalid; a
                    // null context makes the broadcast a no-op.
                    if (context != null) {
                        CacheDelayBuilder.updateSessionId(CacheDelayBuilder.this, SessionHelper.getSessionId());
                        StatisticsUtils.setTimeValid(false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
