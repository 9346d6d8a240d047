package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getBLEDeviceRSSI's answer: the signal strength.
 */
@MsiSupport
public class BLEDeviceRSSIResponse {
    public int RSSI;
}
