package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * The privacy-wrapped Bluetooth manager: the devices connected over a profile.
 */
public interface PrivacyBluetoothManager {
    List<BluetoothDevice> getConnectedDevices(int profile);
}
