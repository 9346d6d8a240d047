package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getBLEDeviceCharacteristics' params: the device and its service.
 */
@MsiSupport
public class BLEDeviceCharacteristicsParam extends DeviceIdParam {
    public String serviceId;
}
