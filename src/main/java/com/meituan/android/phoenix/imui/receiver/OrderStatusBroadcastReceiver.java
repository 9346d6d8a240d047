/*
 * Listens for an order broadcast whose "data" extra is a JSON object with an orderId. While the IM
 * SDK bridge is connected, it calls onProgress on every registered ProgressListener with that id
 * and -1 for both remaining arguments.
 */
package com.meituan.android.phoenix.imui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.meituan.android.phoenix.imui.observable.ProgressListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class OrderStatusBroadcastReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 5830027)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 5830027);
            return;
        }
        // Broadcasts that arrive while the IM connection is down are dropped, not queued.
        if (!ImuiManager.getInstance().getSdkBridge().isConnected()) {
            return;
        }
        try {
            String order = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(order)) {
                JSONObject obj = new JSONObject(order);
                long orderId = obj.getLong("orderId");
                // getLong also accepts a numeric string, so this branch runs only when the value
                // read is zero or below; the string form is then re-read through
                // ParseUtils.parseLong.
                if (orderId <= 0) {
                    orderId = ParseUtils.parseLong(context, obj.getString("orderId"));
                }
                for (ProgressListener progressListener : ListenerRegistry.getInstance().getProgressListeners()) {
                    progressListener.onProgress(orderId, -1, -1);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing orderId ends up here, and no listener is notified; an
            // exception thrown by one listener also stops the rest of the loop.
            e.printStackTrace();
        }
    }

}
