package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * createBLEConnection's params: the device and the time to wait (ms).
 */
@MsiSupport
public class BLEConnectionParam extends DeviceIdParam {
    public int timeout;
}
