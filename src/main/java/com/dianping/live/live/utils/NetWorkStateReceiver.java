/*
 * Keeps the listener given at construction. On each broadcast it asks the ConnectivityManager for
 * every network and calls onNetworkState exactly once.
 */
package com.dianping.live.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports 1 to the listener when any network is connected, otherwise 0.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null whenever a broadcast arrives, because onReceive calls it without a check.
     */
    public NetworkStateListener listener;


    public NetWorkStateReceiver(NetworkStateListener listener) {
        // The redirect check runs before the assignment, so a dispatched constructor leaves
        // listener null unless the redirect sets it.
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16489237)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16489237);
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 1432792)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 1432792);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        // A null or empty array skips the loop and reports 0.
        if (networks != null && networks.length > 0) {
            for (Network network : networks) {
                if (network != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    // The scan stops at the first connected network. With Wi-Fi disconnected and
                    // mobile connected, it reports 1 once.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        listener.onNetworkState(1);
                        return;
                    }
                }
            }
        }
        listener.onNetworkState(0);
    }

    public interface NetworkStateListener {
        void onNetworkState(int state);
    }
}
