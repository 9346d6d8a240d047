package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A device's connection change, sent as onBLEConnectionStateChange.
 */
@MsiSupport
public class BLEConnectionStateChangeEvent {
    public String deviceId;
    public boolean connected;
}
