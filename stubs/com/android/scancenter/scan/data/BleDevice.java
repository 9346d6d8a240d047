// Stand-in for the scan center's device found by a scan: its address, name, signal strength, scan
// record and advertised service UUIDs.
package com.android.scancenter.scan.data;

import android.os.ParcelUuid;

import java.util.List;

public class BleDevice {
    private final String mac;
    private final String name;
    private final int rssi;
    private final byte[] scanRecord;
    private final List<ParcelUuid> serviceUuids;

    public BleDevice(String mac, String name, int rssi, byte[] scanRecord, List<ParcelUuid> serviceUuids) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.serviceUuids = serviceUuids;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }
}
