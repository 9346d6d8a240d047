/*
 * Models one message exchanged with the game side: an event name, a callbackId, a status code and
 * a typed payload, turned into JSON through a Gson that the caller supplies. The constructor
 * converts a success flag into the numeric status. Static helpers sort event names by their prefix
 * ("on"/"off") or "Sync" suffix and map an "off" name to its "on" counterpart. None of the helpers
 * touches instance state, so they can be called without an event.
 */
package com.meituan.android.mgc.api.framework;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description 事件描述信息
 * <p>
 * 信息格式如下：
 * {
 * "event": <name:String>,
 * "callbackId":<value:number>,
 * "status": <value:i32>(0 表示成功，-1 表示失败)
 * "payload": {
 * // 具体的事件 payload 。
 * }
 * }
 */
@Keep
public class MGCEvent<T extends MGCBasePayload> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final public static String CHANNEL_EVENT = "_EVENTS_";
    final public static String CHANNEL_SIGNAL = "_SIGNAL_";
    final public static String CHANNEL_GUARD = "_GUARD_";

    final public static int CALLBACK_ID_INVALID = -1;
    final public static String EVENT_TEXTURE_AVAILABLE = "textureAvailable";
    final public static String EVENT_TEXTURE_DESTROY = "textureDestroy";
    final public static String EVENT_TEXTURE_SIZE_CHANGED = "textureSizeChanged";
    final public static String EVENT_VERSYNC = "animationFrameNotify";
    final public static String EVENT_BIND = "bindGame";
    final public static String EVENT_PAUSE = "pause";
    final public static String EVENT_STOP = "stop";
    final public static String EVENT_RESUME = "resume";
    final public static String EVENT_GAME_FOREGROUND = "gameForeground";
    final public static String EVENT_GAME_BACKGROUND = "gameBackground";

    final public static String EVENT_DESTROY = "destroy";

    final public static String EVENT_DESTROY_NODE = "destroyWhenNoGame";

    /**
     * Gson serializes these four instance fields; the constants and changeQuickRedirect are
     * static, which Gson's default settings leave out of the JSON.
     */
    public String event;
    public int callbackId;
    public int status;

    public T payload;

    public MGCEvent(String event, int callbackId, T payload, boolean success) {
        if (PatchProxy.isSupport(new Object[]{event, new Integer(callbackId), payload, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2448310)) {
            PatchProxy.accessDispatch(new Object[]{event, new Integer(callbackId), payload, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2448310);
            return;
        }
        this.event = event;
        this.callbackId = callbackId;
        this.payload = payload;
        // Encodes the flag as described in the class comment: new MGCEvent("pause", 3, p, false)
        // ends with status -1, and success=true gives 0.
        if (success) {
            this.status = 0;
        } else {
            this.status = -1;
        }
    }

    /**
     * 由反注册 API 获取对应的注册 API
     * 例如 offAnimationFrameStart -> onAnimationFrameStart
     */
    public static String getOnMonitorApiName(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, null, changeQuickRedirect, 1987781)) {
            return (String) PatchProxy.accessDispatch(new Object[]{eventName}, null, changeQuickRedirect, 1987781);
        }
        // The match is case-sensitive and keeps everything after the first three characters:
        // "offAnimationFrameStart" gives "onAnimationFrameStart", and "off" alone gives "on".
        // Null, empty, "OffX" or "onX" all return null.
        if (!TextUtils.isEmpty(eventName) && eventName.startsWith("off")) {
            return "on" + eventName.substring(3);
        }
        return null;
    }

    public static boolean isMonitorEvent(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, null, changeQuickRedirect, 12633407)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{eventName}, null, changeQuickRedirect, 12633407)).booleanValue();
        }
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        // Checks only the prefix, so any name starting with "on" counts, including one like
        // "online", as do all "off" names; null or empty returns false.
        return eventName.startsWith("on")
                || eventName.startsWith("off");
    }

    public static boolean isOnMonitor(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, null, changeQuickRedirect, 11543286)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{eventName}, null, changeQuickRedirect, 11543286)).booleanValue();
        }
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        // "onShow" gives true and "offShow" gives false; unlike isMonitorEvent, the "off" names
        // are excluded here.
        return eventName.startsWith("on");
    }

    public static boolean isSyncEvent(String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, null, changeQuickRedirect, 8142222)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{eventName}, null, changeQuickRedirect, 8142222)).booleanValue();
        }
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        // Suffix test only and case-sensitive: "getSystemInfoSync" gives true, while
        // "getSystemInfosync" gives false.
        return eventName.endsWith("Sync");
    }

    public String toJson(Gson gson) {
        if (PatchProxy.isSupport(new Object[]{gson}, this, changeQuickRedirect, 8033739)) {
            return (String) PatchProxy.accessDispatch(new Object[]{gson}, this, changeQuickRedirect, 8033739);
        }
        // Every Throwable, including a NullPointerException from a null gson, is swallowed and
        // turned into a null result, so callers must handle null instead of expecting an
        // exception.
        try {
            return gson.toJson(this);
        } catch (Throwable ignore) {
            return null;
        }
    }
}
