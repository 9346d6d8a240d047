/*
 * Runs one platform LE scan at a time between start and stop, when the config switch
 * "is_enable_ble_scan" is on and Bluetooth is enabled, and collects each device's address with its
 * latest signal strength into a bounded map. addBleInfo copies that map into a request's
 * "ble_towers" array. The map is cleared only when a new scan starts, so devices from the last
 * scan stay readable after stop.
 */
package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans for Bluetooth LE devices nearby while the locator runs, when the location server switched
 * it on ("is_enable_ble_scan"), through the platform's LE scanner; the devices seen (address and
 * signal) go with the location requests.
 */
public class BleScanner {
    private static final int MAX_DEVICES = 30;
    private final Context context;
    /**
     * Keyed by device address in first-seen order; a repeat result replaces the stored signal
     * strength. It has its own lock because the scan callback, start and addBleInfo all touch it.
     */
    private final Map<String, Integer> devices = new LinkedHashMap<>();
    private BluetoothLeScanner scanner;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result == null || result.getDevice() == null) {
                return;
            }
            synchronized (devices) {
                // Once 30 addresses are stored, new devices are dropped, but those already stored
                // keep getting their signal updated.
                if (devices.size() < MAX_DEVICES || devices.containsKey(result.getDevice().getAddress())) {
                    devices.put(result.getDevice().getAddress(), result.getRssi());
                }
            }
        }
    };

    public BleScanner(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // A non-null scanner means a scan is running, so a second start does nothing.
        if (scanner != null || !ConfigCenter.getConfigSharePreference(context).getBoolean("is_enable_ble_scan", false)) {
            return;
        }
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
                return;
            }
            synchronized (devices) {
                devices.clear();
            }
            adapter.getBluetoothLeScanner().startScan(callback);
            // Set only after startScan returns, so a scan that throws leaves scanner null and a
            // later start can try again.
            scanner = adapter.getBluetoothLeScanner();
        } catch (Throwable e) {
            LogUtils.log(BleScanner.class, e);
        }
    }

    public synchronized void stop() {
        if (scanner == null) {
            return;
        }
        try {
            scanner.stopScan(callback);
        } catch (Throwable e) {
            LogUtils.log(BleScanner.class, e);
        }
        // Cleared even when stopScan threw, so the next start begins a fresh scan.
        scanner = null;
    }

    /** Writes the devices seen into a location request ("ble_towers"), when there are any. */
    public void addBleInfo(JSONObject request) throws JSONException {
        JSONArray towers = new JSONArray();
        synchronized (devices) {
            for (Map.Entry<String, Integer> device : devices.entrySet()) {
                towers.put(new JSONObject().put("mac_address", device.getKey()).put("signal_strength", device.getValue()));
            }
        }
        if (towers.length() > 0) {
            request.put("ble_towers", towers);
        }
    }
}
