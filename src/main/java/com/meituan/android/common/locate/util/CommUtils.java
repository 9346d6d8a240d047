/*
 * Wraps registering and unregistering a BroadcastReceiver on a Context so that each call logs its
 * outcome and swallows any Throwable instead of passing it on. Each method first lets PatchProxy
 * take over the call when changeQuickRedirect supports it.
 */
package com.meituan.android.common.locate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 常用函数封装. 归纳移动端常用函数.
 */
public class CommUtils {
    /**
     * Used at the top of every method here; when PatchProxy.isSupport accepts it for a method's
     * signature, that method's own body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7337e4ae470aab4880dd430bc5488f0a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7337e4ae470aab4880dd430bc5488f0a", new Class[0], Void.TYPE);
        }
    }

    public static void installReceiver(Context context, String str, BroadcastReceiver broadcastReceiver) {
        if (PatchProxy.isSupport(new Object[]{context, str, broadcastReceiver}, null, changeQuickRedirect, true, "822b449128495b867bc0484707702386", 4611686018427387904L, new Class[]{Context.class, String.class, BroadcastReceiver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, broadcastReceiver}, null, changeQuickRedirect, true, "822b449128495b867bc0484707702386", new Class[]{Context.class, String.class, BroadcastReceiver.class}, Void.TYPE);
            return;
        }
        try {
            // The filter matches only the single action str; any Throwable from building the
            // filter or from registerReceiver is logged by the catch below and never reaches the
            // caller.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(str);
            context.registerReceiver(broadcastReceiver, intentFilter);
            LogUtils.d("installReceiver " + str + " ok");
        } catch (Throwable th) {
            LogUtils.log(CommUtils.class, th);
        }
    }

    public static void unInstallReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (PatchProxy.isSupport(new Object[]{context, broadcastReceiver}, null, changeQuickRedirect, true, "681e0fb578f25585dab80ed3b7bf2769", 4611686018427387904L, new Class[]{Context.class, BroadcastReceiver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, broadcastReceiver}, null, changeQuickRedirect, true, "681e0fb578f25585dab80ed3b7bf2769", new Class[]{Context.class, BroadcastReceiver.class}, Void.TYPE);
            return;
        }
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; the
            // catch turns that into a log entry, so a second uninstall of the same receiver does
            // not crash.
            context.unregisterReceiver(broadcastReceiver);
            LogUtils.d("uninstall Receiver  ok");
        } catch (Throwable th) {
            LogUtils.log(CommUtils.class, th);
        }
    }
}
