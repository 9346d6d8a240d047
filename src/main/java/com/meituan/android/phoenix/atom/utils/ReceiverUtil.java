/*
 * Registers and unregisters broadcast receivers, ignoring null arguments and swallowing any
 * Throwable so that callers never see an error. On API 33 and later the receiver is registered
 * with a flags argument; earlier versions use the two-argument call.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReceiverUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null filter is not checked here; whatever registerReceiver throws for it is swallowed like
     * any other failure.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Object[] objArr = {context, receiver, filter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12320655)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12320655);
        } else if (context != null && receiver != null) {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    // 4 is Context.RECEIVER_NOT_EXPORTED
                    context.registerReceiver(receiver, filter, 4);
                } else {
                    context.registerReceiver(receiver, filter);
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        Object[] objArr = {context, receiver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16277755)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16277755);
        } else if (context != null && receiver != null) {
            try {
                // Android throws IllegalArgumentException when unregistering a receiver that is
                // not registered. That exception is swallowed here, so repeated calls return
                // quietly.
                context.unregisterReceiver(receiver);
            } catch (Throwable th) {
            }
        }
    }
}
