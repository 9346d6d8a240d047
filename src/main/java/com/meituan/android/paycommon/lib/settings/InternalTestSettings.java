/*
 * Decides whether the app runs as an internal test build and, only then, calls
 * SettingsHelper.prepare and then SettingsHelper.apply. Each static method first offers its call
 * to PatchProxy, and a supported redirect replaces the body. isInternalTest reads the channel, app
 * name and context from the PayConfig singleton.
 */
package com.meituan.android.paycommon.lib.settings;

import android.text.TextUtils;

import com.meituan.android.paybase.utils.DebugUtils;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InternalTestSettings {
    /**
     * Starts null; each method hands it to PatchProxy.isSupport to decide whether the dispatched
     * call replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initInternalTestSettings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 7476984)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 7476984);
            return;
        }
        // Prepare must run before apply; outside internal test builds nothing is touched.
        if (isInternalTest()) {
            SettingsHelper.prepare();
            SettingsHelper.apply();
        }
    }

    // Debug builds, or the "group" / "dianping-nova" apps on the internal test channel
    public static boolean isInternalTest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 9661718)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 9661718)).booleanValue();
        }
        String channel = PayConfig.getInstance().getChannel();
        String appName = PayConfig.getInstance().getAppName();
        // Example: appName "group" with channel "meituaninternaltest" gives true even in a release
        // build, while "group" on any other channel depends on the debug check alone;
        // TextUtils.equals gives false for null against a literal.
        return DebugUtils.isDebug(PayConfig.getInstance().getContext()) || (TextUtils.equals("group", appName) && TextUtils.equals("meituaninternaltest", channel)) || (TextUtils.equals("dianping-nova", appName) && TextUtils.equals("meituaninternaltest", channel));
    }
}
