// Stand-in for the BLE SDK's connection callback: the connection's start, failure, success, cancel
// and end, over the platform's GATT callback.
package com.meituan.mobike.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.mobike.ble.exception.BleException;

public abstract class BleGattCallback extends BluetoothGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice device, BleException exception);

    public abstract void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean success, BleDevice device, BluetoothGatt gatt, int state);

    public abstract void onConnectCancel();
}
