/*
 * Declares wrapped Bluetooth adapter operations: LE scanning and advertising, turning the radio on
 * and off, discovery, bonded and remote device lookup, profile proxies, and RFCOMM or L2CAP server
 * sockets. Of its 23 methods, all but three take a leading String notStop before the platform
 * arguments and carry a RequiresPermission annotation naming one or more permission groups. The
 * three exceptions are the two capability checks and closeProfileProxy, which have neither the
 * notStop argument nor an annotation. Where more than one group applies, the groups are listed
 * under allOf.
 */
package com.meituan.android.privacy.interfaces;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

/**
 * 隐私包装后的BluetoothInterface类
 */
public interface BluetoothInterface {
    /**
     * There are three LE scan entry points: with a callback, with a callback filtered by service
     * UUIDs, and startLeScan with only the string. Each one is annotated with the same three
     * groups: BlueTooth, BlueTooth.admin and Locate.once.
     */
    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    boolean startLeScanCallback(String notStop, BluetoothAdapter.LeScanCallback callback);

    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    boolean startLeScanFiltered(String notStop, UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback);

    /**
     * Stopping a scan only needs BlueTooth.admin, a smaller set than the start calls declare.
     */
    @RequiresPermission("BlueTooth.admin")
    void stopLeScan(String notStop, BluetoothAdapter.LeScanCallback callback);

    @RequiresPermission("BlueTooth.admin")
    boolean enableBluetooth(String notStop);

    @RequiresPermission("BlueTooth.admin")
    BluetoothLeAdvertiser getBluetoothLeAdvertiser(String notStop);

    boolean isOffloadedScanBatchingSupported();

    boolean isLe2MPhySupported();

    @RequiresPermission("BlueTooth")
    String getBluetoothName(String notStop);

    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin", "Locate.once"})
    boolean startLeScan(String notStop);

    /**
     * The only method here that also names Phone.read in its annotation.
     */
    @RequiresPermission(allOf = {"BlueTooth", "Phone.read"})
    String getBluetoothAddress(String notStop);

    @RequiresPermission("BlueTooth")
    BluetoothServerSocket listenUsingRfcomm(String notStop, String name, UUID uuid) throws IOException;

    @RequiresPermission("BlueTooth.admin")
    boolean startDiscovery(String notStop);

    @RequiresPermission("BlueTooth")
    boolean isEnabled(String notStop);

    /**
     * The profile argument selects which profile proxy is delivered to the listener.
     * closeProfileProxy takes that same profile int together with the proxy it received.
     */
    @RequiresPermission("BlueTooth")
    boolean getProfileProxy(String notStop, Context context, BluetoothProfile.ServiceListener listener, int profile);

    @RequiresPermission("BlueTooth")
    int getState(String notStop);

    @RequiresPermission("BlueTooth")
    int getProfileConnectionState(String notStop, int profile);

    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
    Set<BluetoothDevice> getBondedDevices(String notStop);

    @RequiresPermission("BlueTooth")
    boolean isDiscovering(String notStop);

    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
    BluetoothDevice getRemoteDeviceByName(String notStop, String name);

    void closeProfileProxy(int profile, BluetoothProfile proxy);

    @RequiresPermission("BlueTooth")
    BluetoothServerSocket listenUsingL2cap(String notStop, String name, UUID uuid) throws IOException;

    @RequiresPermission("BlueTooth.admin")
    boolean disableBluetooth(String notStop);

    /**
     * Takes the address as a byte array, whereas getRemoteDeviceByName takes a String. Both need
     * BlueTooth and BlueTooth.admin.
     */
    @RequiresPermission(allOf = {"BlueTooth", "BlueTooth.admin"})
    BluetoothDevice getRemoteDevice(String notStop, byte[] address);
}
