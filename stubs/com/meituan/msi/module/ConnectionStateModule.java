// Stand-in for the MSI container's BLE connection state event (onBLEConnectionStateChange).
package com.meituan.msi.module;

public class ConnectionStateModule extends EventModule {
    public void onConnectionStateChange(Object stateChange) {
        send("onBLEConnectionStateChange", stateChange);
    }
}
