/*
 * Supplies the settings for a white-screen check, with defaults for delay, idle timeout,
 * screenshot scale, white ratio and logger. Subclasses must supply executeOnUIThread and may
 * override the rest.
 */
package com.sankuai.titans.adapter.base.white;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class WhiteScreenConfig {
    public static final long DEFAULT_DELAY_MILLIS = 5000L;
    public static final long DEFAULT_IDLE_TIMEOUT_MILLIS = 100L;
    public static final float DEFAULT_SCREENSHOT_SCALE = 0.25F;
    public static final double DEFAULT_WHITE_SCREEN_RATIO = 0.5;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Subclasses decide how the runnable reaches the UI thread; no default is given here.
     */
    public abstract void executeOnUIThread(Runnable runnable);

    public long delayMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14590582)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14590582);
        }
        return DEFAULT_DELAY_MILLIS;
    }

    public long idleTimeoutMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7564992)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7564992);
        }
        // The literal 100 equals DEFAULT_IDLE_TIMEOUT_MILLIS, but changing one does not change the
        // other.
        return 100;
    }

    public boolean shouldScreenshot() {
        return true;
    }

    public boolean shouldAnalyse() {
        return true;
    }

    public Pair<Float, Float> getScreenshotScale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13358209)) {
            return (Pair) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13358209);
        }
        // Builds a new Pair on each call, with 0.25 as both the first and second value, matching
        // DEFAULT_SCREENSHOT_SCALE.
        return new Pair<>(0.25f, 0.25f);
    }

    public Rect checkRect() {
        // Null unless a subclass overrides it.
        return null;
    }

    public double whiteScreenRatio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7057686)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7057686);
        }
        return 0.5d;
    }

    @NonNull
    public Logger getLoggerInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9732663)) {
            return (Logger) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9732663);
        }
        // Returns a fresh AndroidLogger on each call; CheckSession caches the one it gets.
        return new AndroidLogger();
    }
}
