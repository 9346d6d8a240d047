// Stand-in for the BLE SDK's manager, over the platform's Bluetooth: the adapter and its state, LE
// scans by page (devices found are kept by address), GATT connections by address, and on them
// signal strength, MTU, notifications and writes. No BLE device is simulated: what the platform's
// Bluetooth finds or connects is what it reports.
package com.meituan.mobike.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.scancenter.scan.callback.BleScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.PrivacyBluetoothManager;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;
import com.meituan.mobike.ble.callback.BleGattCallback;
import com.meituan.mobike.ble.callback.BleMtuChangedCallback;
import com.meituan.mobike.ble.callback.BleNotifyCallback;
import com.meituan.mobike.ble.callback.BleRssiCallback;
import com.meituan.mobike.ble.callback.BleWriteCallback;
import com.meituan.mobike.ble.exception.BleException;
import com.meituan.mobike.ble.exception.CharacteristicNotFoundException;
import com.meituan.mobike.ble.exception.PropertyNotSupportException;
import com.meituan.mobike.ble.exception.ServiceNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance keeps four maps: running LE scans keyed by page id, and devices seen in
 * scans, open connections and MTU listeners keyed by device address. init must run first, because
 * without its context every adapter lookup yields null, so scans, connects and RSSI reads report
 * failure. A scan result is stored in the found map, so a later connect reuses its name and
 * advertisement data, and getBleDevice prefers a connection's device over a scanned one. connect
 * registers the connection before the platform answers. A STATE_CONNECTED event stores the gatt,
 * which readRssi, setMtu, setNotify and write all need. A disconnect event drops the entry and
 * reports a drop if a gatt had been stored, or a connect failure if not. The characteristic lookup
 * passes when any bit of the requested property mask is set, so a write needs either write or
 * write-without-response.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private Context context;
    private final Map<String, ScanCallback> scans = new ConcurrentHashMap<>();
    private final Map<String, BleDevice> found = new ConcurrentHashMap<>();
    private final Map<String, BleBluetooth> connections = new ConcurrentHashMap<>();
    private final Map<String, BleMtuChangedCallback> mtuCallbacks = new ConcurrentHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sceneToken) {
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && adapter() != null;
    }

    public MtBluetoothAdapter getBluetoothAdapter(String sceneToken) {
        final BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return null;
        }
        return new MtBluetoothAdapter() {
            @Override
            public boolean isEnabled() {
                return adapter.isEnabled();
            }

            @Override
            public BluetoothDevice getRemoteDevice(String address) {
                return adapter.getRemoteDevice(address);
            }
        };
    }

    public PrivacyBluetoothManager getBluetoothManager(String sceneToken) {
        if (context == null) {
            return null;
        }
        final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager::getConnectedDevices;
    }

    /** 0 when the adapter is off or missing. */
    public int getAdapterState(String sceneToken) {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled() ? adapter.getState() : 0;
    }

    public boolean isScanning(String pageId) {
        return pageId != null && scans.containsKey(pageId);
    }

    public void startScan(ScanSetting setting, String sceneToken, final BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || adapter.getBluetoothLeScanner() == null) {
            callback.onScanFailed(new IllegalStateException("no LE scanner"));
            return;
        }
        ScanCallback scan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                List<android.os.ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
                BleDevice device = new BleDevice(result.getDevice().getAddress(), result.getDevice().getName(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes(), uuids);
                found.put(device.getMac(), device);
                callback.onReceivedResult(device);
                callback.onLeScan(device);
            }

            @Override
            public void onScanFailed(int errorCode) {
                scans.remove(setting.pageId);
                callback.onScanFailed(new IllegalStateException("scan failed: " + errorCode));
            }
        };
        scans.put(setting.pageId, scan);
        adapter.getBluetoothLeScanner().startScan(scan);
        callback.onScanStarted(true);
    }

    public void stopScan(String pageId) {
        ScanCallback scan = pageId == null ? null : scans.remove(pageId);
        BluetoothAdapter adapter = adapter();
        if (scan != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scan);
        }
    }

    public BleDevice getBleDevice(String mac) {
        BleBluetooth connection = mac == null ? null : connections.get(mac);
        return connection != null ? connection.getDevice() : mac == null ? null : found.get(mac);
    }

    public boolean isConnected(String mac) {
        return mac != null && connections.containsKey(mac) && connections.get(mac).gatt != null;
    }

    public BleBluetooth getBleBluetooth(BleDevice device) {
        return device == null ? null : connections.get(device.getMac());
    }

    public BleBluetooth getBleBluetoothById(String mac) {
        return mac == null ? null : connections.get(mac);
    }

    public List<BleDevice> getAllConnectedDevices() {
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth connection : connections.values()) {
            devices.add(connection.getDevice());
        }
        return devices;
    }

    public List<BluetoothGattService> getGattServices(BleDevice device) {
        BleBluetooth connection = getBleBluetooth(device);
        return connection == null || connection.gatt == null ? null : connection.gatt.getServices();
    }

    public void connect(String mac, String sceneToken, final BleGattCallback callback, int timeout) {
        BluetoothAdapter adapter = adapter();
        BleDevice known = found.get(mac);
        final BleDevice device = known != null ? known : new BleDevice(mac, null, 0, null, null);
        final BleBluetooth connection = new BleBluetooth(device);
        connection.setConnectGattCallback(callback);
        callback.onStartConnect();
        if (adapter == null) {
            callback.onConnectFail(device, new BleException(100, "no Bluetooth adapter"));
            return;
        }
        connections.put(mac, connection);
        adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                BleGattCallback current = connection.connectGattCallback;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connection.gatt = gatt;
                    gatt.discoverServices();
                    if (current != null) {
                        current.onConnectSuccess(device, gatt, status);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connection.gatt != null;
                    connections.remove(device.getMac());
                    connection.gatt = null;
                    if (current != null) {
                        if (wasConnected) {
                            current.onDisConnected(true, device, gatt, newState);
                        } else {
                            current.onConnectFail(device, new BleException(101, "connection failed: " + status));
                        }
                    }
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                BleRssiCallback rssiCallback = connection.rssiCallback;
                if (rssiCallback != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        rssiCallback.onRssiSuccess(rssi);
                    } else {
                        rssiCallback.onRssiFailure(new BleException(status, "rssi read failed"));
                    }
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                BleMtuChangedCallback mtuCallback = mtuCallbacks.get(device.getMac());
                if (mtuCallback != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mtuCallback.onMtuChanged(mtu);
                    } else {
                        mtuCallback.onSetMtuFailure(new BleException(status, "mtu change failed"));
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (connection.connectGattCallback != null) {
                    connection.connectGattCallback.onCharacteristicRead(gatt, characteristic, status);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (connection.connectGattCallback != null) {
                    connection.connectGattCallback.onCharacteristicWrite(gatt, characteristic, status);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                if (connection.connectGattCallback != null) {
                    connection.connectGattCallback.onCharacteristicChanged(gatt, characteristic);
                }
            }
        });
    }

    public void disconnect(String mac) {
        BleBluetooth connection = mac == null ? null : connections.remove(mac);
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
            connection.gatt.close();
        }
    }

    public void readRssi(BleDevice device, BleRssiCallback callback) {
        BleBluetooth connection = getBleBluetooth(device);
        if (connection == null || connection.gatt == null) {
            callback.onRssiFailure(new BleException(100, "not connected"));
            return;
        }
        connection.setRssiCallback(callback);
        if (!connection.gatt.readRemoteRssi()) {
            callback.onRssiFailure(new BleException(102, "rssi read not started"));
        }
    }

    public void removeRssiCallback(BleDevice device) {
        BleBluetooth connection = getBleBluetooth(device);
        if (connection != null) {
            connection.setRssiCallback(null);
        }
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        BleBluetooth connection = getBleBluetooth(device);
        if (connection == null || connection.gatt == null) {
            callback.onSetMtuFailure(new BleException(100, "not connected"));
            return;
        }
        mtuCallbacks.put(device.getMac(), callback);
        if (!connection.gatt.requestMtu(mtu)) {
            callback.onSetMtuFailure(new BleException(102, "mtu request not started"));
        }
    }

    public void removeMtuChangedCallback(BleDevice device) {
        if (device != null) {
            mtuCallbacks.remove(device.getMac());
        }
    }

    /** The characteristic of the service on the connected device, or the failure that says what is missing. */
    private BluetoothGattCharacteristic characteristic(BleDevice device, String serviceId, String characteristicId, int property) throws BleException {
        BleBluetooth connection = getBleBluetooth(device);
        if (connection == null || connection.gatt == null) {
            throw new BleException(100, "not connected");
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(serviceId));
        if (service == null) {
            throw new ServiceNotFoundException("no service " + serviceId);
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicId));
        if (characteristic == null) {
            throw new CharacteristicNotFoundException("no characteristic " + characteristicId);
        }
        if ((characteristic.getProperties() & property) == 0) {
            throw new PropertyNotSupportException("characteristic " + characteristicId + " lacks property " + property);
        }
        return characteristic;
    }

    public void setNotify(BleDevice device, String serviceId, String characteristicId, boolean useDescriptor, boolean enable, BleNotifyCallback callback) {
        try {
            BluetoothGattCharacteristic characteristic = characteristic(device, serviceId, characteristicId,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE);
            if (getBleBluetooth(device).gatt.setCharacteristicNotification(characteristic, enable)) {
                callback.onNotifySuccess();
            } else {
                callback.onNotifyFailure(new BleException(102, "notification not set"));
            }
        } catch (BleException e) {
            callback.onNotifyFailure(e);
        }
    }

    public void removeNotifyCallback(BleDevice device, String characteristicId) {
    }

    public void write(BleDevice device, String serviceId, String characteristicId, byte[] data, boolean split, BleWriteCallback callback) {
        try {
            BluetoothGattCharacteristic characteristic = characteristic(device, serviceId, characteristicId,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
            characteristic.setValue(data);
            if (getBleBluetooth(device).gatt.writeCharacteristic(characteristic)) {
                callback.onWriteSuccess(1, 1, data);
            } else {
                callback.onWriteFailure(new BleException(102, "write not started"));
            }
        } catch (BleException e) {
            callback.onWriteFailure(e);
        }
    }
}
