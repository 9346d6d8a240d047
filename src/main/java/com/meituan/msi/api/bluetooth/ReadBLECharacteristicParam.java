package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * readBLECharacteristicValue's params: the device, service and characteristic.
 */
@MsiSupport
public class ReadBLECharacteristicParam extends BLEDeviceCharacteristicsParam {
    public String characteristicId;
}
