/*
 * Carries the connected devices back to the caller, one BluetoothDeviceRes per device.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * getConnectedBluetoothDevices' answer.
 */
@MsiSupport
public class ConnectedBluetoothDevicesRes {
    public List<BluetoothDeviceRes> devices;
}
