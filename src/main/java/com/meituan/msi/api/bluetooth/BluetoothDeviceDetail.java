package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;
import java.util.Map;

/**
 * A device a scan found: its id (address), names, signal strength, advertised data (Base64) and
 * service UUIDs, and service data by UUID.
 */
@MsiSupport
public class BluetoothDeviceDetail {
    public String deviceId;
    public String name;
    public String localName;
    public int RSSI;
    public String advertisData;
    public List<String> advertisServiceUUIDs;
    public Map<String, String> serviceData;

    @Override
    public String toString() {
        return "BluetoothDeviceDetail{deviceId=" + deviceId + ", name=" + name + ", RSSI=" + RSSI + "}";
    }
}
