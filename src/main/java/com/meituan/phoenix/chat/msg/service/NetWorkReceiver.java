/*
 * Turns each connectivity-change broadcast into a small network code and passes it to the shared
 * ChatMessageService singleton through onNetworkTypeChanged. The code is 0 when the broadcast
 * carries no network info or the network is not connected, 1 for Wi-Fi, 2 for the CDMA, GPRS and
 * EDGE mobile subtypes, and 3 for any other connected network.
 */
package com.meituan.phoenix.chat.msg.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 监听网络切换广播
 */
public class NetWorkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo mNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Starts at 0 and stays 0 when the extra is missing or the network is disconnected, so
            // the service still gets a call in those cases.
            int NetworkTypeCode = 0;
            if (mNetworkInfo != null) {
                //├——————判断当前网络连接状态
                if (mNetworkInfo.isConnected()) {
                    //├————————判断当前网络类型 1代表wifi，2代表2G，3代表其他移动网络，0代表未连接
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && mNetworkInfo.isConnected()) {
                        NetworkTypeCode = 1;
                    } else {
                        int subType = mNetworkInfo.getSubtype();
                        if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                                || subType == TelephonyManager.NETWORK_TYPE_GPRS
                                || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                            //├————————2G
                            NetworkTypeCode = 2;
                        } else {
                            // A connected non-Wi-Fi network whose subtype is none of the three
                            // above, such as a newer mobile generation, maps to 3.
                            NetworkTypeCode = 3;
                        }
                    }
                }
            }
            // Runs for every connectivity broadcast, including ones where the code is still 0.
            ChatMessageService.getInstance().onNetworkTypeChanged(NetworkTypeCode);
        }
    }
}
