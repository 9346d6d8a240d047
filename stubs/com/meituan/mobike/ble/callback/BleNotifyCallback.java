// Stand-in for the BLE SDK's callback of a characteristic's notifications.
package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onNotifyDataChanged(byte[] data);
}
