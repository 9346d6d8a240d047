// Stand-in for the BLE SDK's connection to one device: the device, its GATT link and the
// connection's and signal strength's callbacks.
package com.meituan.mobike.ble.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.mobike.ble.callback.BleGattCallback;
import com.meituan.mobike.ble.callback.BleRssiCallback;

public class BleBluetooth {
    private final BleDevice device;
    public BluetoothGatt gatt;
    public BleGattCallback connectGattCallback;
    public BleRssiCallback rssiCallback;

    public BleBluetooth(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public void setConnectGattCallback(BleGattCallback callback) {
        this.connectGattCallback = callback;
    }

    public void removeConnectGattCallback() {
        this.connectGattCallback = null;
    }

    public void setRssiCallback(BleRssiCallback callback) {
        this.rssiCallback = callback;
    }
}
