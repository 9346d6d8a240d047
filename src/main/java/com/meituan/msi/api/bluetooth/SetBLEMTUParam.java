package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * setBLEMTU's params: the device and the MTU asked for.
 */
@MsiSupport
public class SetBLEMTUParam extends DeviceIdParam {
    public int mtu;
}
