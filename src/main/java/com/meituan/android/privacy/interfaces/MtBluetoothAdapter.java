package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * The privacy-wrapped Bluetooth adapter: whether it is on, and a device by its address.
 */
public interface MtBluetoothAdapter {
    boolean isEnabled();

    BluetoothDevice getRemoteDevice(String address);
}
