// Stand-in for the BLE SDK's callback of a characteristic write, packet by packet.
package com.meituan.mobike.ble.callback;

import com.meituan.mobike.ble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int total, int current, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
