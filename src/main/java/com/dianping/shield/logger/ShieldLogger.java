/*
 * Formats a message with String.format and writes it to Android's log at info or debug level. The
 * instance methods info and debug pass the instance's tag to the static logInfo and logDebug, so a
 * tag should be set first with setTag. Every method first asks PatchProxy whether a patch is
 * registered in changeQuickRedirect; if so, the call is dispatched there and the normal body is
 * skipped.
 */
package com.dianping.shield.logger;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShieldLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String tag;

    public void info(String format, Object... data) {
        if (PatchProxy.isSupport(new Object[]{format, data}, this, changeQuickRedirect, 9149140)) {
            PatchProxy.accessDispatch(new Object[]{format, data}, this, changeQuickRedirect, 9149140);
            return;
        }
        logInfo(tag, format, data);
    }

    public void debug(String format, Object... data) {
        if (PatchProxy.isSupport(new Object[]{format, data}, this, changeQuickRedirect, 12020610)) {
            PatchProxy.accessDispatch(new Object[]{format, data}, this, changeQuickRedirect, 12020610);
            return;
        }
        logDebug(tag, format, data);
    }

    /**
     * Returns this so that creating a logger and setting its tag can be chained in one expression.
     */
    public ShieldLogger setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public static void logInfo(String tag, String format, Object... data) {
        if (PatchProxy.isSupport(new Object[]{tag, format, data}, null, changeQuickRedirect, 8797961)) {
            PatchProxy.accessDispatch(new Object[]{tag, format, data}, null, changeQuickRedirect, 8797961);
            return;
        }
        // The specifiers in format must match data; a mismatch makes String.format throw before
        // anything is logged.
        Log.i(tag, String.format(format, data));
    }

    public static void logDebug(String tag, String format, Object... data) {
        if (PatchProxy.isSupport(new Object[]{tag, format, data}, null, changeQuickRedirect, 9938370)) {
            PatchProxy.accessDispatch(new Object[]{tag, format, data}, null, changeQuickRedirect, 9938370);
            return;
        }
        Log.d(tag, String.format(format, data));
    }
}
