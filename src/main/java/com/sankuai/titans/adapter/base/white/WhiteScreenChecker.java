/*
 * Public entry point for a white-screen check: the constructor validates its arguments and builds
 * one CheckSession, and every other method forwards to that session. reportWhiteScreen ends the
 * check with a result, and setTag attaches data. start, stop and resume map onto the session's
 * pauseTimer, onStateReady and start, in that order.
 */
package com.sankuai.titans.adapter.base.white;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class WhiteScreenChecker {
    /**
     * Used as the log tag by CheckSession.setTag.
     */
    public static final String TAG = "e";
    public static ChangeQuickRedirect changeQuickRedirect;
    public CheckSession session;

    public WhiteScreenChecker(WeakReference<Activity> activity, WhiteScreenConfig config) {
        if (PatchProxy.isSupport(new Object[]{activity, config}, this, changeQuickRedirect, 14376406)) {
            PatchProxy.accessDispatch(new Object[]{activity, config}, this, changeQuickRedirect, 14376406);
        } else if (activity == null || config == null) {
            // Checked before the session exists, so the plain path never leaves session null; a
            // redirected constructor skips this check.
            throw new IllegalArgumentException("WhiteScreenChecker <init> arguments can not be null.");
        } else {
            this.session = new CheckSession(activity, config);
        }
    }

    public void reportWhiteScreen(Boolean whiteScreen, String reason) {
        if (!PatchProxy.isSupport(new Object[]{whiteScreen, reason}, this, changeQuickRedirect, 15400450)) {
            // The state machine is cancelled with the result first, then its pending idle messages
            // are dropped.
            this.session.cancel(whiteScreen, reason);
            this.session.cancelIdleMessages();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{whiteScreen, reason}, this, changeQuickRedirect, 15400450);
    }

    public void setTag(String key, Object value) {
        if (!PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 8187888)) {
            this.session.setTag(key, value);
        } else {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 8187888);
        }
    }

    public int getCheckState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10361254)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10361254);
        }
        return this.session.getCheckState();
    }

    public void start() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 991358)) {
            // Forwards to pauseTimer; the session's start is reached through resume instead.
            this.session.pauseTimer();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 991358);
        }
    }

    public void stop() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15325922)) {
            this.session.onStateReady();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15325922);
        }
    }

    public void resume() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4717988)) {
            this.session.start();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4717988);
        }
    }
}
