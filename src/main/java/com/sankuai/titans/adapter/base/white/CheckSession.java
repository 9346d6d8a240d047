/*
 * Holds the state for one white-screen check: a weak reference to the activity, the config, a tag
 * map and the StateMachine that runs the check. The StateMachine is built with this session, so it
 * reaches the activity, config, logger and tags through it. Most public methods here (start,
 * pauseTimer, onStateReady, cancel, cancelIdleMessages, getCheckState) simply forward to that
 * machine. The logger is not created up front; it is fetched from the config on the first
 * getLogger call and then kept.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.state.StateMachine;
import com.sankuai.titans.protocol.utils.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CheckSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so the session does not hold the activity in memory; read it through getActivity.
     */
    public WeakReference<Activity> activityRef;
    public WhiteScreenConfig config;
    public Logger logger;
    public Map<String, Object> tags;
    public StateMachine stateMachine;

    public CheckSession(WeakReference<Activity> activity, WhiteScreenConfig config) {
        if (PatchProxy.isSupport(new Object[]{activity, config}, this, changeQuickRedirect, 3627701)) {
            PatchProxy.accessDispatch(new Object[]{activity, config}, this, changeQuickRedirect, 3627701);
            // When the redirect runs, the fields below are never assigned and stay null.
            return;
        }
        // A ConcurrentHashMap rejects null keys and values, which is why setTag drops pairs with a
        // null on either side.
        this.tags = new ConcurrentHashMap<>();
        this.activityRef = activity;
        this.config = config;
        // Created last, so any field it reads from this session is already set.
        this.stateMachine = new StateMachine(this);
    }

    // Lazily created by the config on first use.
    public Logger getLogger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15071274)) {
            return (Logger) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15071274);
        }
        // The config's default getLoggerInstance returns a new AndroidLogger on each call, so
        // caching here keeps one logger for the session.
        if (this.logger == null) {
            this.logger = this.config.getLoggerInstance();
        }
        return this.logger;
    }

    public void setTag(String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 10697143)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 10697143);
        } else if (key != null && value != null) {
            this.tags.put(key, value);
            getLogger().info(WhiteScreenChecker.TAG, "set tag " + key + "=" + value);
        }
    }

    // Returns null when the activity is gone or no longer usable.
    public Activity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13660212)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13660212);
        }
        Activity ac = this.activityRef.get();
        if (ActivityUtils.isActivityValid(ac)) {
            return ac;
        }
        return null;
    }

    public int getCheckState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7748997)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7748997);
        }
        // The int values and their meanings are defined by StateMachine.
        return this.stateMachine.getCurrentState();
    }

    public void cancelIdleMessages() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6957209)) {
            this.stateMachine.cancelIdleMessages();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6957209);
        }
    }

    public void pauseTimer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3544238)) {
            this.stateMachine.pauseTimer();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3544238);
        }
    }

    public void onStateReady() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8250599)) {
            this.stateMachine.onStateReady();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8250599);
        }
    }

    public void start() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1058950)) {
            this.stateMachine.start();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1058950);
        }
    }

    @NonNull
    public WhiteScreenConfig getConfig() {
        return this.config;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen by the session and its
     * StateMachine.
     */
    public Map<String, Object> getTags() {
        return this.tags;
    }

    public void cancel(Boolean whiteScreen, String reason) {
        if (!PatchProxy.isSupport(new Object[]{whiteScreen, reason}, this, changeQuickRedirect, 13392020)) {
            this.stateMachine.cancel(whiteScreen, reason);
        } else {
            PatchProxy.accessDispatch(new Object[]{whiteScreen, reason}, this, changeQuickRedirect, 13392020);
        }
    }
}
