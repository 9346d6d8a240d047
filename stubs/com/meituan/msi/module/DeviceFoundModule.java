// Stand-in for the MSI container's Bluetooth device found event (onBluetoothDeviceFound).
package com.meituan.msi.module;

public class DeviceFoundModule extends EventModule {
    public void onDevicesFound(Object devices) {
        send("onBluetoothDeviceFound", devices);
    }
}
