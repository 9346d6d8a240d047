package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A characteristic's new value (Base64), sent as onBLECharacteristicValueChange.
 */
@MsiSupport
public class BLECharacteristicValueChangeEvent {
    public String deviceId;
    public String serviceId;
    public String characteristicId;
    public String value;
}
