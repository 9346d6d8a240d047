/*
 * Holds the found devices in one list field, which stays null until it is filled.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * Devices found (getBluetoothDevices, onBluetoothDeviceFound).
 */
@MsiSupport
public class BluetoothDevices {
    public List<BluetoothDeviceDetail> devices;
}
