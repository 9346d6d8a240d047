package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A service of a device: its UUID and whether it is primary.
 */
@MsiSupport
public class BLEDeviceServices {
    public String uuid;
    public boolean isPrimary;

    public BLEDeviceServices(String uuid, boolean isPrimary) {
        this.uuid = uuid;
        this.isPrimary = isPrimary;
    }
}
