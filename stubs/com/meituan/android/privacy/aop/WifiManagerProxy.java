// Stand-in for the privacy SDK's checked Wi-Fi calls: each hands on to the WifiManager.
package com.meituan.android.privacy.aop;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiManagerProxy {
    private WifiManagerProxy() {
    }

    public static WifiInfo getConnectionInfo(WifiManager manager) {
        return manager.getConnectionInfo();
    }
}
