package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * notifyBLECharacteristicValueChange's params: the characteristic and whether to notify.
 */
@MsiSupport
public class NotifyBLECharacteristicParam extends ReadBLECharacteristicParam {
    public boolean state;
}
