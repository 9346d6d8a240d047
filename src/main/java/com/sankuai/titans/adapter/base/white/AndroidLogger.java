/*
 * Implements Logger by writing each call to Android's Log at the matching level: warn, debug and
 * info, with report also written at info level. Every method first asks PatchProxy whether a
 * redirect is installed in changeQuickRedirect for its method id. If one is, the arguments go to
 * that redirect instead of being logged.
 */
package com.sankuai.titans.adapter.base.white;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class AndroidLogger implements Logger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void warn(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, 11769600)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, 11769600);
        } else {
            Log.w(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, 3371847)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, 3371847);
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public void info(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, 14905267)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, 14905267);
        } else {
            Log.i(tag, message);
        }
    }

    @Override
    public void report(String tag, double whiteScreenRatio, Map<String, Object> tags) {
        // The ratio is boxed with Double.valueOf because the redirect takes its arguments as an
        // Object array.
        if (PatchProxy.isSupport(new Object[]{tag, Double.valueOf(whiteScreenRatio), tags}, this, changeQuickRedirect, 12918067)) {
            PatchProxy.accessDispatch(new Object[]{tag, Double.valueOf(whiteScreenRatio), tags}, this, changeQuickRedirect, 12918067);
        } else {
            // The ratio and the tag map's toString are joined by a single space, so 0.5 with tags
            // {a=1} logs as "0.5 {a=1}".
            Log.i(tag, whiteScreenRatio + " " + tags);
        }
    }
}
