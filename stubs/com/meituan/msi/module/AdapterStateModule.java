// Stand-in for the MSI container's Bluetooth adapter state event (onBluetoothAdapterStateChange):
// whether the adapter is available and scanning, sent when it changes.
package com.meituan.msi.module;

import com.meituan.mobike.ble.BleManager;
import com.meituan.msi.bean.ApiContext;

import java.util.HashMap;
import java.util.Map;

public class AdapterStateModule extends EventModule {
    private final ApiContext apiContext;
    private final String sceneToken;

    public AdapterStateModule(ApiContext apiContext, String sceneToken) {
        this.apiContext = apiContext;
        this.sceneToken = sceneToken;
    }

    public void notifyStateChanged() {
        Map<String, Object> state = new HashMap<>();
        state.put("available", BleManager.getInstance().getAdapterState(sceneToken) != 0);
        state.put("discovering", BleManager.getInstance().isScanning(apiContext.getPageInfo().pageId));
        send("onBluetoothAdapterStateChange", state);
    }
}
