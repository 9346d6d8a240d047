/*
 * Opens a scheme and hands the first broadcast whose action matches to the callback stored for
 * that action, then drops that callback. One receiver instance serves every action. register adds
 * a filter only for an action it has not seen yet, and always replaces that action's callback. The
 * receiver's onReceive reads and removes callbacks from the same map, which it shares with the
 * outer class without locking. The receiver is bound to the application context and stays
 * registered until unregister is called.
 */
package com.meituan.android.qcsc.business.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.UiThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 一次性的回调，只支持UI线程操作
 */
@UiThread
public class CallH5Bridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<String, IntentCallback> callbacks;
    public HashSet<String> registeredActions;
    public H5CallBackReceiver receiver;

    public CallH5Bridge() {
        // When PatchProxy reports a redirect for this method id, accessDispatch runs instead and
        // the body is skipped; each method and constructor here opens with this guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16173554)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16173554);
            return;
        }
        callbacks = new HashMap<>();
        registeredActions = new HashSet<>();
    }

    public void register(Context context, String scheme, String action, IntentCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, scheme, action, callback}, this, changeQuickRedirect, 16064385)) {
            PatchProxy.accessDispatch(new Object[]{context, scheme, action, callback}, this, changeQuickRedirect, 16064385);
            return;
        }
        // An action already in registeredActions keeps its existing filter, so a repeat register
        // for it only swaps the callback and reopens the scheme.
        if (!registeredActions.contains(action)) {
            if (receiver == null) {
                receiver = new H5CallBackReceiver();
            }
            // Only this app's broadcasts reach the callback: RECEIVER_NOT_EXPORTED from API 33, and
            // before it the signature permission that the manifest grants to this app alone.
            Context appContext = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, new IntentFilter(action), appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
            registeredActions.add(action);
        }
        // put replaces any callback still waiting on this action, so only the newest caller gets
        // the result; it is stored before the scheme is opened.
        callbacks.put(action, callback);
        NavigationUtils.openScheme(context, scheme);
    }

    // 在合适的时候调用
    public void unregister(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6660449)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6660449);
            return;
        }
        // registeredActions is emptied along with the receiver, so the next register builds a
        // fresh receiver and adds its filters again.
        callbacks.clear();
        registeredActions.clear();
        // receiver is null if register never ran or unregister already ran, and unregistering a
        // receiver that is not registered would throw IllegalArgumentException.
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public class H5CallBackReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public H5CallBackReceiver() {
            if (PatchProxy.isSupport(new Object[]{CallH5Bridge.this}, this, changeQuickRedirect, 11902169)) {
                PatchProxy.accessDispatch(new Object[]{CallH5Bridge.this}, this, changeQuickRedirect, 11902169);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 15889057)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 15889057);
                return;
            }
            // The callback is removed after onResult, so a second broadcast with the same action
            // still reaches the registered receiver but finds nothing and is ignored.
            String action = intent.getAction();
            IntentCallback callback = callbacks.get(action);
            if (callback != null) {
                callback.onResult(intent);
                callbacks.remove(action);
            }
        }
    }

    public interface IntentCallback {
        void onResult(Intent intent);
    }
}
