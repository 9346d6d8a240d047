package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getBluetoothAdapterState's answer: whether the adapter is available and scanning.
 */
@MsiSupport
public class BluetoothAdapterState {
    public boolean available;
    public boolean discovering;
}
