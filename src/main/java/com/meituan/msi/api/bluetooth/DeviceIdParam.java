package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A call about one device: its id (the address).
 */
@MsiSupport
public class DeviceIdParam extends MtPrivacyParam {
    public String deviceId;
}
