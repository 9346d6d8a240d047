package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * writeBLECharacteristicValue's params: the characteristic and the value (Base64).
 */
@MsiSupport
public class WriteBLECharacteristicParam extends ReadBLECharacteristicParam {
    public String value;
}
