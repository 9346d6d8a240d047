/*
 * Sets up the push stack: init may configure the NVGlobal network layer, then starts SharkPush and
 * initializes Pike, giving each the same app id and a provider that returns the given union id.
 * With manageLifecycle set, an activity listener counts started activities in activityCount and
 * switches NVGlobal between foreground and background mode when that count leaves or reaches zero.
 * registerPush joins channel names into one string for SharkPush.register and wraps the caller's
 * listener, so payloads that KeepAliveUtils.checkSharkPush accepts are consumed there. getInstance
 * hands out one shared instance.
 */
package com.sankuai.meituan.keepalive.sharkPush;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.sdk.pike.Pike;
import com.dianping.sharkpush.SharkPush;
import com.dianping.sharkpush.d;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;
import com.sankuai.meituan.keepalive.util.ActivityTracker;

import java.util.List;

public class SharkPushManager {

    /**
     * When PatchProxy.isSupport accepts this field for a method, that method's body is skipped and
     * PatchProxy.accessDispatch supplies the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the double-checked null test in getInstance sees a fully constructed instance
     * written by another thread.
     */
    public static volatile SharkPushManager instance;

    // sync by lifecycle
    public int activityCount;

    public SharkPushManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6587758)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6587758);
            return;
        }
        activityCount = 0;
    }

    public static SharkPushManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1701798)) {
            return (SharkPushManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1701798);
        }

        if (instance == null) {
            synchronized (SharkPushManager.class) {
                if (instance == null) {
                    instance = new SharkPushManager();
                }
            }
        }
        return instance;
    }

    public void init(final Context context, int appId, final String unionId, final boolean isDebug, boolean manageLifecycle) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appId), unionId, new Byte(isDebug ? (byte) 1 : (byte) 0), new Byte(manageLifecycle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13258616)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(appId), unionId, new Byte(isDebug ? (byte) 1 : (byte) 0), new Byte(manageLifecycle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13258616);
            return;
        }
        // NVGlobal is configured here only when this manager owns the lifecycle and nothing has
        // initialized NVGlobal yet. Otherwise NVGlobal is left as it is, and isDebug then only
        // affects Pike.
        if (manageLifecycle && !NVGlobal.isInit()) {
            SnifferLogger.logModuleEvent("module_init", "type_init_sharkpush");
            NVGlobal.disableWns(true);
            NVGlobal.init(context, appId, new NVGlobal.UnionIdProvider() {
                @Override
                public String unionid() {
                    return unionId;
                }
            });
            if (!isDebug) {
                NVGlobal.setDebug(false);
            } else {
                NVGlobal.setDebug(true, true);
            }
        }
        SharkPush.start();
        Pike.init(context, appId, new Pike.UnionIdProvider() {
            @Override
            public String unionid() {
                return unionId;
            }
        });
        // Pike debug is only ever switched on here; with isDebug false, Pike's debug setting is
        // left untouched.
        if (isDebug) {
            Pike.setDebug(true);
        }

        if (manageLifecycle) {
            // Each init call with manageLifecycle adds one more listener on the same
            // activityCount. With two registrations, every start would add two.
            ActivityTracker.addLifecycleListener(new ActivityTracker.LifecycleListener() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // Trace: A starts (count 0, foreground set, count becomes 1), B starts (2), A
                    // stops (1), B stops (0, background set). Only the 0-to-1 and 1-to-0 steps
                    // touch NVGlobal.
                    if (activityCount <= 0) {
                        activityCount = 0;
                        NVGlobal.setBackgroundMode(false);
                    }
                    activityCount++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;
                    // A stop with no counted start, such as an activity that started before the
                    // listener was added, would push the count to -1. It is clamped to 0, and
                    // background mode is set again.
                    if (activityCount <= 0) {
                        activityCount = 0;
                        NVGlobal.setBackgroundMode(true);
                    }
                }
            });
        }
    }

    /**
     * Returns -1 when listener is null, otherwise the result of SharkPush.register. channels must not be null.
     * Empty entries are dropped and the rest joined with "|", so ["a", "", "b"] gives "a|b".
     */
    public int registerPush(@NonNull final Context context, List<String> channels, @NonNull final d.PushListener listener) {
        if(PatchProxy.isSupport(new Object[]{context, channels, listener}, this, changeQuickRedirect, 1341925)){
            return (int)PatchProxy.accessDispatch(new Object[]{context, channels, listener}, this, changeQuickRedirect, 1341925);
        }
       
        // @NonNull is not enforced at run time, so a null listener can still reach this check. It
        // gets -1 with no registration and no log event.
        if (listener == null) {
            return -1;
        }

        // TextUtils.isEmpty treats null as empty, so ["a", null, "b"] also gives "a|b". A list
        // with no usable entries yields an empty string, which is still passed to register.
        StringBuilder builder = new StringBuilder();
        for (String channel : channels) {
            if (!TextUtils.isEmpty(channel)) {
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(channel);
            }
        }
        SnifferLogger.logModuleEvent("module_init", "type_register_push");
        return SharkPush.register(builder.toString(), new d.PushListener() {
            @Override
            public void onReceive(String channel, byte[] payload) {
                // The UTF-8 text is used only for the keepalive check. The caller's listener
                // receives the untouched payload bytes.
                String utf8Payload = KeepAliveUtils.bytesToUtf8String(payload);
                // messages consumed by keepalive are not forwarded
                if (KeepAliveUtils.checkSharkPush(context, utf8Payload)) {
                    return;
                }
                listener.onReceive(channel, payload);
            }

            @Override
            public void onError(String channel, int code, String msg) {
                // Errors pass through unchanged; no keepalive filtering applies to them.
                listener.onError(channel, code, msg);
            }
        });
    }
}
