package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A connected device: its name and id (address).
 */
@MsiSupport
public class BluetoothDeviceRes {
    public String name;
    public String deviceId;

    public BluetoothDeviceRes(String name, String deviceId) {
        this.name = name;
        this.deviceId = deviceId;
    }
}
