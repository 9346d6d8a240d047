// Stand-in for the BLE SDK's callback of a signal strength reading.
package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

public abstract class BleRssiCallback {
    public abstract void onRssiFailure(BleException exception);

    public abstract void onRssiSuccess(int rssi);
}
