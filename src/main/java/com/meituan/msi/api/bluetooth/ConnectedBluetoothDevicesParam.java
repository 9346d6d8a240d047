package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * getConnectedBluetoothDevices' params: the service UUIDs the devices offer.
 */
@MsiSupport
public class ConnectedBluetoothDevicesParam extends MtPrivacyParam {
    public List<String> services;
}
