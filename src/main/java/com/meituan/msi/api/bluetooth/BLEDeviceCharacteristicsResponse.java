/*
 * Holds the characteristics found for one service in a single list, null until set.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * getBLEDeviceCharacteristics' answer.
 */
@MsiSupport
public class BLEDeviceCharacteristicsResponse {
    public List<Characteristics> characteristics;
}
