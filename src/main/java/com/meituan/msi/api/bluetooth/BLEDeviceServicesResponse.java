/*
 * Holds a device's services in one list, null until the answer fills it.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * getBLEDeviceServices' answer.
 */
@MsiSupport
public class BLEDeviceServicesResponse {
    public List<BLEDeviceServices> services;
}
