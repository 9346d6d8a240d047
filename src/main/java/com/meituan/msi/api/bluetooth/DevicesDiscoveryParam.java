package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * startBluetoothDevicesDiscovery's params: the service UUIDs to look for, whether a device is
 * reported again, the reporting interval (ms) and the scan's power ("low", "medium", "high").
 */
@MsiSupport
public class DevicesDiscoveryParam extends MtPrivacyParam {
    public List<String> services;
    public boolean allowDuplicatesKey;
    public int interval;
    public String powerLevel = "medium";

    /** The platform's scan mode for the power level (0 low power, 1 balanced, 2 low latency). */
    public int getPowerLevel() {
        if ("low".equals(powerLevel)) {
            return 0;
        }
        return "high".equals(powerLevel) ? 2 : 1;
    }
}
