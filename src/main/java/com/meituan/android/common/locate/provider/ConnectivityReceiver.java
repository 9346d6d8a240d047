/*
 * Broadcast receiver that keeps the static isVpnConnected flag up to date. It handles only intents
 * whose action equals its own class name. The string form of the "connection_state" extra picks
 * the new value: CONNECTED sets true, while CONNECTING, IDLE and DISCONNECTING set false.
 */
package com.meituan.android.common.locate.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ConnectivityReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by all receiver instances and can be read without one. It starts
     * false and changes only when a matching broadcast arrives.
     */
    public static boolean isVpnConnected = false;
    private static final String KEY_ACTION = "com.meituan.android.common.locate.provider.ConnectivityReceiver";

    private static final String TAG = "ConnectivityReceiver ";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 15219)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 15219);
            return;
        }
        if (KEY_ACTION.equals(intent.getAction())) {
            Serializable connectionState = intent.getSerializableExtra("connection_state");
            // A missing extra becomes "", which matches no branch, so the flag keeps its previous
            // value. The same happens for any unlisted state.
            String str = connectionState == null ? "" : connectionState.toString();
            LogUtils.d(TAG + str.toString());
            if (str.equals("CONNECTING")) {
                LogUtils.d(TAG + "CONNECTING");
                isVpnConnected = false;
            } else if (str.equals("CONNECTED")) {
                LogUtils.d(TAG + "CONNECTED");
                isVpnConnected = true;
            } else if (str.equals("IDLE")) {
                // For IDLE the "err" int extra is logged as well, and it reads 0 when absent.
                LogUtils.d(TAG + "IDLE errorCode: " + intent.getIntExtra("err", 0));
                isVpnConnected = false;
            } else if (str.equals("DISCONNECTING")) {
                LogUtils.d(TAG + "DISCONNECTING");
                isVpnConnected = false;
            }
        }
    }
}
