/*
 * Bridges named Bluetooth Low Energy API calls to a shared BLE manager singleton and answers each
 * call through its ApiContext with onSuccess or onError. openBluetoothAdapter must run first: it
 * initialises the manager and stores bluetoothAdapter, and almost every other method stops early
 * through checkAdapterReady while that field is null or the adapter state is 0. Scans,
 * connections, MTU, RSSI, notify and write requests finish asynchronously in library callbacks,
 * and scan results, connection changes and characteristic values reach the page through four event
 * modules. The instance keeps per-page connection lists, a scan cache keyed by MAC and RSSI
 * readings, which closeBluetoothAdapter and onDestroy tear down.
 */
package com.meituan.msi.api.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanFilterSetting;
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
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.IPermissionProvider;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.constants.ErrorTips;
import com.meituan.msi.lifecycle.LifecycleObserver;
import com.meituan.msi.log.ApiLogger;
import com.meituan.msi.module.AdapterStateModule;
import com.meituan.msi.module.CharacteristicValueChangeModule;
import com.meituan.msi.module.ConnectionStateModule;
import com.meituan.msi.module.DeviceFoundModule;
import com.meituan.msi.util.bluetooth.BleScanRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One handler object serves every call, so its maps and modules are shared across pages; entries
 * in pageDeviceIds and connectedDeviceIds are keyed by the page id taken from each call's
 * ApiContext. It also supplies permissions per API name and reacts to lifecycle events, and
 * onDestroy stops and disconnects everything it tracked.
 */
@TargetApi(18)
public class BluetoothApi implements IMsiApi, IPermissionProvider, LifecycleObserver {

    // 页面 device
    public HashMap<String, List<String>> pageDeviceIds = new HashMap<>();
    // 正在扫描的页面
    public CopyOnWriteArraySet<String> connectedDeviceIds = new CopyOnWriteArraySet<>();
    //通用结果处理
    public BaseBlueToothApiResult baseResult = new BaseBlueToothApiResult();
    //BLE记录
    public MtBluetoothAdapter bluetoothAdapter;
    // 扫描到的设备详情
    public HashMap<String, BluetoothDeviceDetail> deviceDetails = new HashMap<>();
    //记录Rssi值
    public HashMap<String, Integer> rssiMap = new HashMap<>();

    /**
     * Receives adapter-state events; openBluetoothAdapter creates and registers it, scan start and
     * scan finish notify it, and resetState sets it back to null so the next open registers a
     * fresh one.
     */
    public AdapterStateModule adapterModule = null;

    /**
     * Pushes discovered devices to the page; created on the first scan and registered again with
     * the calling page's dispatcher on every startBluetoothDevicesDiscovery. resetState
     * unregisters it but keeps the object.
     */
    public DeviceFoundModule discoveryModule = null;

    /**
     * Delivers characteristic value events built in the connect callback; created and registered
     * inside createConnectCallback, which runs before any connection callback can fire.
     */
    public CharacteristicValueChangeModule notifyModule = null;

    /**
     * Receives connection up and down events through notifyConnectionState; set up in
     * createConnectCallback, and closeBLEConnection only reports through it once it exists.
     */
    public ConnectionStateModule connectionModule = null;

    @Override
    public boolean checkSupported(ApiContext event) {
        // Below SDK 18 the BLE GATT classes this class uses are absent, so the call is answered
        // with the not-supported error and false stops it from going further.
        if (Build.VERSION.SDK_INT < 18) {
            sendError(event, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return false;
        }
        return true;
    }

    @MsiApiMethod(name = "getBLEDeviceRSSI", request = DeviceIdParam.class, response = BLEDeviceRSSIResponse.class)
    public void getBLEDeviceRSSI(DeviceIdParam param, final ApiContext apiContext) {
        // Like every guarded method, it returns at once when checkAdapterReady reports true,
        // because the error reply has already been sent.
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }
        // The device must be known to the manager and have a GATT handle; each lookup sends its
        // own error (no device, then no connection), so the method only has to return.
        final BleDevice device = getBleDevice(apiContext, param.deviceId);
        if (device == null) {
            return;
        }

        BluetoothGatt gatt = getGatt(apiContext, param.deviceId);
        if (gatt == null) {
            return;
        }
        // The reply comes from the library callback, not from this method. On success the callback
        // is removed for the device before answering, so the next RSSI request installs a new one.
        com.meituan.mobike.ble.BleManager.getInstance().readRssi(device, new BleRssiCallback() {
            @Override
            public void onRssiFailure(BleException exception) {
                sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            }

            @Override
            public void onRssiSuccess(int rssi) {
                com.meituan.mobike.ble.BleManager.getInstance().removeRssiCallback(device);
                BLEDeviceRSSIResponse bleResponse = new BLEDeviceRSSIResponse();
                bleResponse.RSSI = rssi;
                apiContext.onSuccess(bleResponse);
            }
        });

    }

    @Override
    public String[] getPermissions(String api) {
        // Scan calls on SDK 24 and above also ask for one-time location permission; every other
        // call, and every call below SDK 24, needs only the two Bluetooth permissions. Example:
        // "stopBluetoothDevicesDiscovery" on SDK 26 yields three entries, "getBluetoothDevices"
        // yields two.
        if (Build.VERSION.SDK_INT >= 24) {
            // 扫描相关接口额外需要定位权限
            if(TextUtils.equals("startBluetoothDevicesDiscovery",api) || TextUtils.equals("stopBluetoothDevicesDiscovery",api)){
                return new String[]{"BlueTooth","BlueTooth.admin","Locate.once"};
            }
            return new String[]{"BlueTooth","BlueTooth.admin"};
        } else {
            return new String[]{"BlueTooth", "BlueTooth.admin"};
        }
    }

    @MsiApiMethod(name = "startBluetoothDevicesDiscovery", request = DevicesDiscoveryParam.class)
    public void startBluetoothDevicesDiscovery(DevicesDiscoveryParam param, final ApiContext apiContext) {

        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }
        // A null list means a service string failed to parse and the invalid-data error was
        // already sent; an empty list means no service filter.
        List<UUID> serviceUUIDs = parseServiceUuids(param, apiContext);
        if (serviceUUIDs == null) {
            return;
        }

        if (discoveryModule == null) {
            discoveryModule = new DeviceFoundModule();
        }
        // register is called again even for an existing module, passing this call's dispatcher;
        // resetState only unregisters the module, so this is where it becomes active again after a
        // close.
        discoveryModule.register(com.meituan.msi.AppContextProvider.getContext(), apiContext.getEventDispatcher());

        // 新api 支持更多的过滤设置 (目前只设置处理重复发现)
        ScanSetting.DuplicateSetting filter = new
                ScanSetting.DuplicateSetting.Builder()
                .setFilterDuplicates(!param.allowDuplicatesKey)
                .build();
        //添加UUID 时候对其进行设置。
        ScanFilterSetting.Builder builder = new ScanFilterSetting.Builder();
        // Service UUIDs are set only when at least one was given; with none, the filter builder is
        // left without UUIDs.
        if(serviceUUIDs.size()>0) {
            builder.setServiceUuids(serviceUUIDs.toArray(new UUID[serviceUUIDs.size()]));
        }
        //这里需要将他设置的时间长一点。（大约24天）。我们需要自己对其进行停止。
        builder.setScanPeriod(2147483647L);

        // The scan is tagged with the page id, and stopBluetoothDevicesDiscovery,
        // closeBluetoothAdapter and onDestroy stop it by that same id. The scan period set above
        // is 2,147,483,647 ms, about 24.8 days, so in practice the scan ends only when stopped.
        ScanSetting setting = new ScanSetting.Builder(builder.build()).setDuplicateSetting(filter)
                .setPageId(apiContext.getPageInfo().pageId)
                .setPowerLevel(param.getPowerLevel())
                .build();

        // Success is not answered here; onScanStarted replies once the scan has actually started,
        // and onScanFailed sends the error.
        com.meituan.mobike.ble.BleManager.getInstance().startScan(setting, getSceneToken(param) , createScanCallback(param,apiContext));
    }

    /**
     * Builds one callback per scan request. Its pendingDevices list and lastReportTime belong to
     * that scan only, so the batching window starts over with every new scan.
     */
    private com.android.scancenter.scan.callback.BleScanCallback createScanCallback(final DevicesDiscoveryParam param, final ApiContext apiContext) {
        return new com.android.scancenter.scan.callback.BleScanCallback() {
            final ArrayList<BluetoothDeviceDetail> pendingDevices = new ArrayList<>();
            // Starts at creation time, so with a non-zero interval the first report can only go
            // out once more than interval milliseconds have passed since the scan began.
            private long lastReportTime = SystemClock.elapsedRealtime();
            @Override
            public void onReceivedResult(@NonNull BleDevice bleDevice) {
                BluetoothLogger.log("onReceivedResult", "NAME =" + bleDevice.getName() + " onReceivedResult ble = " + bleDevice);
                // A fresh detail object is built for every advertisement; fields come from the
                // BleDevice first and then from the parsed scan record.
                final BluetoothDeviceDetail deviceDetail = new BluetoothDeviceDetail();
                deviceDetail.deviceId = bleDevice.getMac();
                deviceDetail.name = bleDevice.getName();
                deviceDetail.RSSI = bleDevice.getRssi();
                deviceDetail.advertisServiceUUIDs = new ArrayList<>();
                // A scan record that cannot be parsed drops the whole result: it is neither cached
                // nor reported.
                BleScanRecord bleScanRecord = BleScanRecord.parseFromBytes(bleDevice.getScanRecord());
                if (bleScanRecord == null) {
                    return;
                }
                SparseArrayCompat manuData = bleScanRecord.getManufacturerSpecificData();
                if (manuData != null && manuData.size() > 0) {
                    // 取最后一个厂商 ID 的数据
                    final int manufacturerId = manuData.keyAt(manuData.size() - 1);
                    // SparseArrayCompat keeps its keys sorted ascending, so the key at size minus
                    // one is the highest manufacturer ID present; data for any other ID is not
                    // reported.
                    byte[] data = (byte[]) manuData.get(manufacturerId);
                    if (data != null) {
                        //再给他放置到应该放置的位置
                        byte[] mergeData = new byte[2 + data.length];
                        // The payload is copied two bytes in, leaving room for the ID prefix.
                        // Example: ID 0x1234 with payload {0xAA, 0xBB} becomes {0x34, 0x12, 0xAA,
                        // 0xBB}, which is then Base64-encoded without line breaks.
                        System.arraycopy(data, 0, mergeData, 2, data.length);
                        // 前两个字节按低字节在前写入厂商 ID
                        mergeData[0] = (byte) (manufacturerId &  0xFF);
                        mergeData[1] = (byte) (manufacturerId >>  8 & 0xFF);
                        deviceDetail.advertisData = new String(Base64.encode(mergeData, Base64.NO_WRAP));
                    }
                }
                // Advertised service UUIDs are stored upper-case, the same form used for service
                // and characteristic ids everywhere else in this class.
                if (bleScanRecord.getServiceUuids() != null) {
                    for (android.os.ParcelUuid parcelUuid : bleScanRecord.getServiceUuids()) {
                        deviceDetail.advertisServiceUUIDs.add(parcelUuid.getUuid().toString().toUpperCase());
                    }
                }
                deviceDetail.localName = bleScanRecord.getDeviceName();
                deviceDetail.serviceData = new HashMap<>();
                // Service data is keyed by upper-case UUID, with each value Base64-encoded without
                // line breaks.
                for (Map.Entry entry : bleScanRecord.getServiceData().entrySet()) {
                    deviceDetail.serviceData.put(((android.os.ParcelUuid) entry.getKey()).getUuid().toString().toUpperCase(), new String(Base64.encode((byte[]) entry.getValue(), Base64.NO_WRAP)));
                }
                // Only the first sighting of a MAC is cached; later advertisements from the same
                // device do not refresh its RSSI or data in deviceDetails, although they are still
                // reported below.
                if (bleDevice.getMac() != null && !deviceDetails.containsKey(bleDevice.getMac())) {
                    deviceDetails.put(bleDevice.getMac(), deviceDetail);
                }
                // 按 interval 控制上报频率，间隔内发现的设备累计上报
                final BluetoothDevices bluetoothDevices = new BluetoothDevices();
                bluetoothDevices.devices = new ArrayList<>();
                // An interval of 0 reports every device at once as a one-element list.
                if (param.interval == 0) {
                    bluetoothDevices.devices.add(deviceDetail);
                    if (discoveryModule != null) {
                        BluetoothLogger.log("BLUETOOTH API", "onReceivedResult " + deviceDetail.toString());
                        discoveryModule.onDevicesFound(bluetoothDevices);
                    }
                } else {
                    // Otherwise devices are held back until more than interval ms have passed
                    // since the last report. Example with interval 500: a device seen 200 ms after
                    // the last report is queued; one seen at 650 ms is sent together with the
                    // queued one, and the clock restarts at 650.
                    if (SystemClock.elapsedRealtime() - lastReportTime > param.interval) {
                        lastReportTime = SystemClock.elapsedRealtime();
                        bluetoothDevices.devices.addAll(pendingDevices);
                        bluetoothDevices.devices.add(deviceDetail);
                        if (discoveryModule != null) {
                            discoveryModule.onDevicesFound(bluetoothDevices);
                        }
                        // Cleared only after a report, so queued devices are carried into exactly
                        // one report and never sent twice.
                        pendingDevices.clear();
                    } else {
                        pendingDevices.add(deviceDetail);
                    }
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                if (success) {
                    if(adapterModule!=null) {
                        adapterModule.notifyStateChanged();
                    }
                    apiContext.onSuccess(baseResult);
                    // The page id, not a device id, goes into connectedDeviceIds; onDestroy walks
                    // that set to stop each page's scan.
                    connectedDeviceIds.add(apiContext.getPageInfo().pageId);
                }
            }

            @Override
            public void onLeScan(@NonNull BleDevice bleDevice) {
            }
            @Override
            public void onScanFailed(Exception e) {
                // Removing the page id keeps onDestroy from stopping a scan that never ran.
                sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                connectedDeviceIds.remove(apiContext.getPageInfo().pageId);
            }

            @Override
            public void onScanFinished(List<BleDevice> bleDeviceList) {
                if(adapterModule!=null) {
                    adapterModule.notifyStateChanged();
                }
                //通知无设备信息。
                ApiLogger.log("no searched devices");
                // The page id is dropped once the scan has ended, so onDestroy does not stop it
                // again.
                connectedDeviceIds.remove(apiContext.getPageInfo().pageId);
            }

        };
    }

    @Nullable
    private List<UUID> parseServiceUuids(DevicesDiscoveryParam param, ApiContext apiContext) {
        List<UUID> serviceUUIDs = new ArrayList<>();
        if (param.services != null && !param.services.isEmpty()) {
            try {
                for (String s : param.services) {
                    if (!TextUtils.isEmpty(s)) {
                        serviceUUIDs.add(BleUuidUtils.parseUuid(s));
                    }
                }
            } catch (IllegalArgumentException e) {
                //矫正为无效的Data
                sendError(apiContext, ErrorTips.BLUETOOTH_INVALID_DATA);
                return null;
            }
        }
        return serviceUUIDs;
    }

    /**
     * Returns true when the adapter is not ready, after sending the error: not-initialised when
     * openBluetoothAdapter has not run or closeBluetoothAdapter has cleared the field,
     * not-available when the manager reports adapter state 0 for the scene token. Callers return
     * immediately on true.
     */
    private boolean checkAdapterReady(ApiContext event, String sceneToken) {
        if (bluetoothAdapter == null) {
            sendError(event, ErrorTips.BLUETOOTH_NOT_INIT);
            return true;
        }

        if (!isAdapterAvailable(sceneToken)) {
            sendError(event, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return true;
        }
        return false;
    }

    @MsiApiMethod(name = "stopBluetoothDevicesDiscovery", request = MtPrivacyParam.class)
    public void stopBluetoothDevicesDiscovery(MtPrivacyParam param, final ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        // Stops only the scan tagged with the calling page's id and replies at once, without
        // waiting for onScanFinished.
        com.meituan.mobike.ble.BleManager.getInstance().stopScan(apiContext.getPageInfo().pageId);
        apiContext.onSuccess(baseResult);
    }

    /**
     * 返回错误信息。
     *
     * @param apiContext 原请求
     * @param errorTips 错误枚举
     */
    private void sendError(ApiContext apiContext, ErrorTips errorTips) {
        // Turns the error tip into a result object and sends its code and message with the object
        // itself as payload. Most error replies go through here; the MTU range check, the two
        // already-connected replies and the MTU mismatch build theirs directly.
        BaseBlueToothApiResult errorResult = BaseBlueToothApiResult.parseErrorTip(errorTips);
        apiContext.onError(errorResult.getErrCode(), errorResult.getErrMsg(), errorResult);
    }

    @MsiApiMethod(name = "openBluetoothAdapter", request = OpenBluetoothAdapterParam.class)
    public void openBluetoothAdapter(OpenBluetoothAdapterParam param, ApiContext apiContext) {
        String sceneToken = getSceneToken(param);
        // An adapter kept from an earlier open that is now switched off is refused before any
        // re-initialisation.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return;
        }

        // init runs on every open with the current scene token, and bluetoothAdapter is replaced
        // by whatever the manager returns for that token, which may be null.
        initBluetoothAdapter(sceneToken);
        if (!(com.meituan.mobike.ble.BleManager.getInstance().isSupportBle())) {
            sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return;
        }
        // Checked after the support test, so a device without BLE gets the not-supported error
        // rather than not-initialised.
        if (bluetoothAdapter == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_INIT);
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return;
        }
        // 模块未创建或未注册时重新创建
        if (adapterModule == null || !adapterModule.isRegistered()) {
            // A module that exists but is unregistered is replaced rather than re-registered, so
            // the new one carries this call's context and scene token.
            adapterModule = new AdapterStateModule(apiContext, getSceneToken(param));
            adapterModule.register(com.meituan.msi.AppContextProvider.getContext(), apiContext.getEventDispatcher());
        }
        // Opening again while already open just re-runs init and answers success.
        apiContext.onSuccess(baseResult);
    }

    /**
     * Falls back to an empty string when the param, its _mt block or the token is null, so the
     * manager calls always receive a non-null token.
     */
    private String getSceneToken(@Nullable MtPrivacyParam param) {
        String sceneToken = "";
        if (param != null && param._mt != null && param._mt.sceneToken != null) {
            sceneToken = param._mt.sceneToken;
            return sceneToken;
        }
        return sceneToken;
    }

    @MsiApiMethod(name = "closeBluetoothAdapter")
    public void closeBluetoothAdapter(ApiContext apiContext) {
        ApiLogger.log("closeBluetoothAdapter");
        // Order matters: stopScanIfOpen and resetState both do nothing once bluetoothAdapter is
        // null, so the field is cleared only after them. Only connections made from the calling
        // page are closed.
        stopScanIfOpen(apiContext);
        closeConnectionsOf(apiContext);
        resetState();
        bluetoothAdapter = null;
        apiContext.onSuccess(baseResult);
    }

    private void closeConnectionsOf(ApiContext apiContext) {
        // Disconnects each MAC recorded for the calling page; the list itself is left in
        // pageDeviceIds by this method.
        List<String> connectedOnPageId = pageDeviceIds.get(apiContext.getPageInfo().pageId);
        if (connectedOnPageId != null) {
            for (String s : connectedOnPageId) {
                com.meituan.mobike.ble.BleManager.getInstance().disconnect(s);
            }
        }
    }

    private void stopScanIfOpen(ApiContext apiContext) {
        // Guarded by the adapter field, so a second close after the field was cleared skips
        // stopScan.
        if (bluetoothAdapter != null) {
            com.meituan.mobike.ble.BleManager.getInstance().stopScan(apiContext.getPageInfo().pageId);
        }
    }

    @MsiApiMethod(name = "getConnectedBluetoothDevices", request = ConnectedBluetoothDevicesParam.class, response = ConnectedBluetoothDevicesRes.class)
    public void getConnectedBluetoothDevices(ConnectedBluetoothDevicesParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        // Even after checkAdapterReady has passed, a null manager for the scene token is answered
        // as not available.
        if (getBluetoothAdapter(getSceneToken(param)) != null) {
            List<BleDevice> connectedBleDeviceList = com.meituan.mobike.ble.BleManager.getInstance().getAllConnectedDevices();
            // No connected device at all is answered as an error rather than as an empty success.
            if (connectedBleDeviceList == null || connectedBleDeviceList.isEmpty()) {
                sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            ConnectedBluetoothDevicesRes res = new ConnectedBluetoothDevicesRes();
            res.devices = new ArrayList<>();
            HashSet<String> addresses = new HashSet<>();
            for (BleDevice connectedBleDevice : connectedBleDeviceList) {
                boolean found;
                try {
                    // matchesServices parses every requested UUID, so one malformed entry aborts
                    // the whole reply with invalid data even if earlier devices already matched.
                    found = matchesServices(connectedBleDevice, param.services); //若param.services为空，则不按服务过滤。
                } catch (IllegalArgumentException e) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_INVALID_DATA);
                    return;
                }
                // A null or empty services list lets every connected device through, since
                // matchesServices returns false for null and its loop never runs for an empty
                // list.
                if (found || param.services == null || param.services.size() == 0) {
                    String address = connectedBleDevice.getMac();
                    // The HashSet drops a second BleDevice with the same MAC, so each address
                    // appears once, in the order first seen.
                    if (!addresses.contains(address)) {
                        addresses.add(address);
                        res.devices.add(new BluetoothDeviceRes(connectedBleDevice.getName(), address));
                    }
                }
            }
            apiContext.onSuccess(res);

        } else {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
        }
    }

    @MsiApiMethod(name = "getBluetoothDevices", request = MtPrivacyParam.class, response = BluetoothDevices.class)
    public void getBluetoothDevices(MtPrivacyParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        PrivacyBluetoothManager adapter = getBluetoothAdapter(getSceneToken(param));
        if (adapter != null) {
            // The result starts with every cached scan result, then adds devices the system
            // reports as connected over GATT that never showed up in a scan.
            List<BluetoothDevice> bondedBluetoothDevices = adapter.getConnectedDevices(BluetoothProfile.GATT);
            BluetoothDevices tempDevices = new BluetoothDevices();
            tempDevices.devices = new ArrayList<>();
            tempDevices.devices.addAll(deviceDetails.values());
            // Seeded with the cached MACs, so a connected device already in the cache keeps its
            // scanned details and is not listed twice.
            HashSet<String> addresses = new HashSet<>(deviceDetails.keySet());
            if (bondedBluetoothDevices != null) {
                for (BluetoothDevice bluetoothDevice : bondedBluetoothDevices) {
                    String address = bluetoothDevice.getAddress();
                    if (!addresses.contains(address)) {
                        BluetoothDeviceDetail deviceDetail = new BluetoothDeviceDetail();
                        deviceDetail.deviceId = address;
                        deviceDetail.name = bluetoothDevice.getName();
                        // Devices known only from the connection list have no advertisement, so
                        // RSSI is 0, advertisData is empty and the local name repeats the device
                        // name.
                        deviceDetail.RSSI = 0;
                        deviceDetail.advertisData = "";
                        deviceDetail.advertisServiceUUIDs = new ArrayList<>();
                        deviceDetail.localName = bluetoothDevice.getName();
                        deviceDetail.serviceData = new HashMap<>();
                        addresses.add(address);
                        tempDevices.devices.add(deviceDetail);
                    }
                }
            }
            apiContext.onSuccess(tempDevices);
        } else {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_INIT);
        }
    }

    @MsiApiMethod(name = "getBluetoothAdapterState", request = MtPrivacyParam.class, response = BluetoothAdapterState.class)
    public void getBluetoothAdapterState(MtPrivacyParam param, ApiContext apiContext) {
        // Only the null field is checked, not the adapter state, so a switched-off adapter still
        // answers success with available set to false.
        if (bluetoothAdapter == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NOT_INIT);
            return;
        }

        BluetoothAdapterState state = new BluetoothAdapterState();
        state.available = isAdapterAvailable(getSceneToken(param));
        // discovering reflects only the scan tagged with the calling page's id.
        state.discovering = com.meituan.mobike.ble.BleManager.getInstance().isScanning(apiContext.getPageInfo().pageId);
        apiContext.onSuccess(state);
    }

    private boolean isAdapterAvailable(String sceneToken) {
        // Any state value other than 0 counts as available; the scene token selects which manager
        // state is read.
        return com.meituan.mobike.ble.BleManager.getInstance().getAdapterState(sceneToken) != 0;
    }

    @Nullable
    private PrivacyBluetoothManager getBluetoothAdapter(String sceneToken) {
        // Returns the manager's privacy Bluetooth manager for the token, which may be null; both
        // callers check before use.
        return com.meituan.mobike.ble.BleManager.getInstance().getBluetoothManager(sceneToken);
    }

    private void initBluetoothAdapter(@NonNull String sceneToken) {
        // Must come before the adapter lookup, which reads the adapter for the same token right
        // after init.
        com.meituan.mobike.ble.BleManager.getInstance().init(com.meituan.msi.AppContextProvider.getContext(), sceneToken);
        bluetoothAdapter = com.meituan.mobike.ble.BleManager.getInstance().getBluetoothAdapter(sceneToken);
    }

    private void resetState() {
        // Does nothing when bluetoothAdapter is null, which is why closeBluetoothAdapter calls it
        // before clearing the field. Only adapterModule is nulled; the other three modules stay
        // allocated and unregistered until startBluetoothDevicesDiscovery or createConnectCallback
        // registers them again.
        ApiLogger.log("reset");
        if (bluetoothAdapter != null) {
            if (adapterModule != null) {
                adapterModule.unregister(com.meituan.msi.AppContextProvider.getContext());
                adapterModule = null;
            }
            if (discoveryModule != null) {
                discoveryModule.unregister(com.meituan.msi.AppContextProvider.getContext());
            }
            if (notifyModule != null) {
                notifyModule.unregister(com.meituan.msi.AppContextProvider.getContext());
            }
            if (connectionModule != null) {
                connectionModule.unregister(com.meituan.msi.AppContextProvider.getContext());
            }
        }
    }

    /**
     * Returns true as soon as any requested UUID matches an advertised UUID or a discovered GATT
     * service. Advertised UUIDs are compared exactly against the parsed UUID's string, which lines
     * up because UUID.toString is lower-case; GATT services are compared ignoring case. parseUuid
     * can throw IllegalArgumentException, which the caller turns into invalid data.
     */
    private boolean matchesServices(BleDevice device, List<String> serviceUUIDStrings) {
        if (serviceUUIDStrings == null || device == null) {
            return false;
        }
        //获取services
        List<BluetoothGattService> services = com.meituan.mobike.ble.BleManager.getInstance().getGattServices(device);
        //逐个匹配服务 UUID
        for (int i = 0; i < serviceUUIDStrings.size(); i++) {
            String serviceUUIDSting = BleUuidUtils.parseUuid(serviceUUIDStrings.get(i)).toString();
            List<ParcelUuid> advertisedServicesUUIDs = device.getServiceUuids(); //获取adv scanrecord内结果
            if (advertisedServicesUUIDs != null) {
                for (ParcelUuid uuid : advertisedServicesUUIDs) {
                    if (uuid.getUuid().toString().equals(serviceUUIDSting)) {
                        return true;
                    }
                }
            }

            // A null GATT list ends the search with false at the first requested UUID without an
            // advertised match, so later requested UUIDs are not checked against the
            // advertisement.
            if (services == null) {
                return false; //没有 GATT 服务时不再继续匹配
            }
            for (BluetoothGattService service : services) {
                if (serviceUUIDSting.equalsIgnoreCase(service.getUuid().toString())) {
                    return true;
                }
            }
        }
        return false;
    }


    @MsiApiMethod(name = "setBLEMTU", request = SetBLEMTUParam.class, response = BLEMTUResponse.class)
    public void setBleMtu(SetBLEMTUParam param, final ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        //设备底层不支持
        if (Build.VERSION.SDK_INT < 22) {
            // Below SDK 22 the request is refused as unsupported before the range check.
            sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return;
        }

        // Accepted range is 22 to 512 inclusive: 22 and 512 pass, while 21 or 513 gets code -1
        // with a plain message and no result object.
        if (param.mtu < 22 || param.mtu > 512) {
            apiContext.onError(-1, "mtu value needs to be between 22 and 512");
            return;
        }

        // Looked up so a missing device gets the no-device error and so the MTU callback can be
        // removed for it later; setMtu below looks the device up again by id.
        final BleDevice device = getBleDevice(apiContext, param.deviceId);
        if (device == null) {
            return;
        }
        com.meituan.mobike.ble.BleManager.getInstance().setMtu(com.meituan.mobike.ble.BleManager.getInstance().getBleDevice(param.deviceId), param.mtu, new BleMtuChangedCallback() {
            @Override
            public void onMtuChanged(int mtu) {
                com.meituan.mobike.ble.BleManager.getInstance().removeMtuChangedCallback(device);
                // A reported MTU different from the request is answered as a system error carrying
                // the reported value. Example: request 247, callback 185 gives an error with mtu
                // 185; callback 247 gives success with 247.
                if (mtu != param.mtu) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("value", mtu);
                    BLEMTUResponse response = new BLEMTUResponse(ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorMsg, ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorCode, mtu);
                    apiContext.onError(response.getErrCode(), response.getErrMsg(), response);
                } else {
                    apiContext.onSuccess(new BLEMTUResponse(mtu));
                }
            }

            @Override
            public void onSetMtuFailure(BleException exception) {
                com.meituan.mobike.ble.BleManager.getInstance().removeMtuChangedCallback(device);
                sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
            }
        } );
    }

    /**
     * Sends no-device and returns null when the manager has no BleDevice for the id, so callers
     * only need to return on null.
     */
    private BleDevice getBleDevice(ApiContext apiContext, String deviceId) {
        BleDevice device = com.meituan.mobike.ble.BleManager.getInstance().getBleDevice(deviceId);
        if (device == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return null;
        } else {
            return device;
        }
    }


    @MsiApiMethod(name = "closeBLEConnection", request = DeviceIdParam.class)
    public void closeBLEConnection(DeviceIdParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        // Only a device the manager reports as connected can be closed; any other id gets
        // no-device.
        if (!com.meituan.mobike.ble.BleManager.getInstance().isConnected(param.deviceId)) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        // The connect callback is detached before disconnecting, and the disconnected state is
        // then reported directly through notifyConnectionState after the success reply.
        BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetooth(com.meituan.mobike.ble.BleManager.getInstance().getBleDevice(param.deviceId));
        if (ble != null) {
            ble.removeConnectGattCallback();
        }

        // Clears the RSSI entry and the calling page's list; a device also recorded under another
        // page stays in that page's list.
        rssiMap.remove(param.deviceId);
        List<String> devices = pageDeviceIds.get(apiContext.getPageInfo().pageId);
        if (devices != null) {
            devices.remove(param.deviceId);
        }
        com.meituan.mobike.ble.BleManager.getInstance().disconnect(param.deviceId);
        apiContext.onSuccess(baseResult);
        if (connectionModule != null) {
            notifyConnectionState(param.deviceId, false);
        }
    }


    @MsiApiMethod(name = "createBLEConnection", request = BLEConnectionParam.class)
    public void createBLEConnection(BLEConnectionParam param, ApiContext apiContext) {
        // needRetry true allows one automatic reconnect attempt from onConnectFail.
        connectDevice(param, apiContext, true);
    }

    private void connectDevice(final BLEConnectionParam param, final ApiContext apiContext, final boolean needRetry) {
        // Runs again from onConnectFail with needRetry false, so a failing connection is attempted
        // at most twice.
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        final String deviceId = param.deviceId;
        if (com.meituan.mobike.ble.BleManager.getInstance().isConnected(deviceId)) {
            // An existing connection gets this call's callback installed, so its later events
            // report to this page, and the call still answers the already-connected error with
            // code -1.
            com.meituan.mobike.ble.BleManager.getInstance().getBleBluetooth(com.meituan.mobike.ble.BleManager.getInstance().getBleDevice(deviceId)).setConnectGattCallback(createConnectCallback(param, apiContext, needRetry));
            BaseBlueToothApiResult errorResult = new BaseBlueToothApiResult("already connected", -1);
            apiContext.onError(errorResult.getErrCode(), errorResult.getErrMsg(), errorResult);
            return;
        }
        BluetoothDevice device;
        try {
            // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
            // Bluetooth address, which is answered as invalid data.
            device = bluetoothAdapter.getRemoteDevice(deviceId);
        } catch (IllegalArgumentException e) {
            sendError(apiContext, ErrorTips.BLUETOOTH_INVALID_DATA);
            return;
        }

        if (device == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
            return;
        }

        // A timeout of 0 or less means the default of 20000 ms; for example timeout -1 gives 20000
        // and 5000 stays 5000.
        int timeout = param.timeout <= 0 ? 20000 : param.timeout;
        com.meituan.mobike.ble.BleManager.getInstance().connect(deviceId, getSceneToken(param), createConnectCallback(param, apiContext, needRetry), timeout);
    }

    /**
     * Registers the connection and value-change modules with this call's dispatcher before
     * building the callback, so both exist before any event is delivered. Each callback captures
     * its param and ApiContext, so events name param.deviceId and update the list of the page that
     * made the call.
     */
    private BleGattCallback createConnectCallback(final BLEConnectionParam param, final ApiContext apiContext, final boolean needRetry) {
        if (connectionModule == null) {
            connectionModule = new ConnectionStateModule();
        }
        connectionModule.register(com.meituan.msi.AppContextProvider.getContext(), apiContext.getEventDispatcher());
        if (notifyModule == null) {
            notifyModule = new CharacteristicValueChangeModule();
        }
        notifyModule.register(com.meituan.msi.AppContextProvider.getContext(), apiContext.getEventDispatcher());
        return new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                ApiLogger.log("ConnectFail code " + exception.getCode() + " ConnectFail desc " + exception.getDescription());
                // Code 100 fails at once; any other code on SDK 23 or above gets one retry through
                // connectDevice, which re-checks the adapter and registers the modules again.
                if (100 == exception.getCode()) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_CONNECTION_FAIL);
                } else {
                    if (Build.VERSION.SDK_INT >= 23 && needRetry) {
                        connectDevice(param, apiContext, false);
                    } else {
                        sendError(apiContext, ErrorTips.BLUETOOTH_NO_CONNECTION_FAIL);
                    }
                }
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                // The connected event is sent before the duplicate check, so a page already
                // tracking this MAC still gets the event while its call receives the
                // already-connected error.
                notifyConnectionState(param.deviceId, true);
                List<String> pageConnection = pageDeviceIds.get(apiContext.getPageInfo().pageId);
                if (pageConnection != null && device != null) {
                    if (pageConnection.contains(device.getMac())) {
                        BaseBlueToothApiResult errorResult = new BaseBlueToothApiResult("already connected", -1);
                        apiContext.onError(errorResult.getErrCode(), errorResult.getErrMsg(), errorResult);
                        return;
                    }
                }
                // A per-connection RssiCallback stores readings in rssiMap, and readRemoteRssi
                // requests the first reading right away.
                if (gatt != null) {
                    BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetooth(device);
                    if (ble != null) {
                        ble.setRssiCallback(new RssiCallback(param.deviceId, rssiMap));
                    }
                    gatt.readRemoteRssi();
                }

                // Records the MAC under the calling page so closeBluetoothAdapter and onDestroy
                // can disconnect it later.
                if (pageDeviceIds.containsKey(apiContext.getPageInfo().pageId)) {
                    pageDeviceIds.get(apiContext.getPageInfo().pageId).add(device.getMac());
                } else {
                    List<String> newList = new ArrayList<>();
                    newList.add(device.getMac());
                    pageDeviceIds.put(apiContext.getPageInfo().pageId, newList);
                }

                apiContext.onSuccess(baseResult);
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectCancel() {
            }

            @Override
            public void onDisConnected(boolean success, BleDevice device, BluetoothGatt gatt, int state) {
                ApiLogger.log("onDisConnected : " + device.getMac() + "state = " + state);
                // The event says connected only when the reported state is STATE_CONNECTED; every
                // other state is sent as a disconnect.
                notifyConnectionState(param.deviceId, state == BluetoothGatt.STATE_CONNECTED);
                if (device.getMac() == null) {
                    return;
                }
                // Only the list of the page that opened this connection is updated.
                List<String> pageConnection = pageDeviceIds.get(apiContext.getPageInfo().pageId);
                if (pageConnection != null) {
                    pageConnection.remove(device.getMac());
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                // A successful read is delivered through the same value-change event as a
                // notification, which is how the value requested by readBLECharacteristicValue
                // reaches the page; failed reads send nothing.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onCharacteristicChanged(gatt, characteristic);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                // Writes are echoed as value-change events whatever their status.
                onCharacteristicChanged(gatt, characteristic);
                BluetoothLogger.log("onCharacteristicWrite ", "onCharacteristicWrite  = " + characteristic.getUuid().toString() + "status =" + status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);

                BLECharacteristicValueChangeEvent valueChangeEvent = new BLECharacteristicValueChangeEvent();
                valueChangeEvent.deviceId = param.deviceId;
                // Service and characteristic ids are upper-cased and the value Base64-encoded
                // without line breaks; notifyModule exists here because createConnectCallback
                // created it before returning this callback.
                valueChangeEvent.serviceId = characteristic.getService().getUuid().toString().toUpperCase();
                valueChangeEvent.characteristicId = characteristic.getUuid().toString().toUpperCase();
                valueChangeEvent.value = new String(Base64.encode(characteristic.getValue(), Base64.NO_WRAP));
                BluetoothLogger.log("onCharacteristicChanged ", "onCharacteristicChanged  = " + characteristic.getUuid().toString());
                notifyModule.onCharacteristicValueChange(valueChangeEvent);
            }
        };
    }

    private void notifyConnectionState(String deviceId, boolean connected) {
        // Sends through connectionModule; closeBLEConnection checks the field first, while the
        // connect callback relies on createConnectCallback having created it.
        BLEConnectionStateChangeEvent stateChange = new BLEConnectionStateChangeEvent();
        stateChange.deviceId = deviceId;
        stateChange.connected = connected;
        connectionModule.onConnectionStateChange(stateChange);
    }

    @MsiApiMethod(name = "getBLEDeviceCharacteristics", request = BLEDeviceCharacteristicsParam.class, response = BLEDeviceCharacteristicsResponse.class)
    public void getBLEDeviceCharacteristics(BLEDeviceCharacteristicsParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }
        if (!com.meituan.mobike.ble.BleManager.getInstance().isConnected(param.deviceId)) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        BluetoothGatt gatt = getGatt(apiContext, param.deviceId);
        if (gatt == null) {
            return;
        }

        List<BluetoothGattService> services = gatt.getServices();
        // The first service whose UUID matches ignoring case and that has a non-null
        // characteristic list answers; a match with a null list is passed over and, with no other
        // match, ends in the no-service error.
        for (BluetoothGattService service : services) {
            if (service.getUuid().toString().equalsIgnoreCase(param.serviceId)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics != null) {
                    BLEDeviceCharacteristicsResponse detailsResponse = new BLEDeviceCharacteristicsResponse();
                    detailsResponse.characteristics = new ArrayList<>();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        int properties = characteristic.getProperties();
                        Characteristics result = new Characteristics();
                        result.properties = new CharacteristicsProperty();
                        result.properties.read = (properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                        // write is true for either write with response or write without response.
                        // Example: properties 0x1A (read 0x02, write 0x08, notify 0x10) give read,
                        // write and notify true and indicate false.
                        result.properties.write = (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 || (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                        result.properties.notify = (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                        result.properties.indicate = (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                        result.uuid = characteristic.getUuid().toString().toUpperCase();
                        detailsResponse.characteristics.add(result);
                    }
                    apiContext.onSuccess(detailsResponse);
                    return;
                }
            }
        }
        sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
    }

    /**
     * Sends no-connection and returns null when the manager holds no BleBluetooth for the id or it
     * has no GATT handle, so callers only need to return on null.
     */
    private BluetoothGatt getGatt(ApiContext apiContext, String deviceId) {
        BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetoothById(deviceId);
        if (ble != null && ble.getBluetoothGatt() != null) {
            return ble.getBluetoothGatt();
        }
        sendError(apiContext, ErrorTips.BLUETOOTH_NO_CONNECTION);
        return null;
    }

    @MsiApiMethod(name = "getBLEDeviceServices", request = DeviceIdParam.class, response = BLEDeviceServicesResponse.class)
    public void getBLEDeviceServices(DeviceIdParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }
        if (!com.meituan.mobike.ble.BleManager.getInstance().isConnected(param.deviceId)) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        // Each missing link here, BleBluetooth or GATT handle, is answered as no-device, unlike
        // getGatt which answers no-connection.
        BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetooth(com.meituan.mobike.ble.BleManager.getInstance().getBleDevice(param.deviceId));
        if (ble == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        BluetoothGatt gatt = ble.getBluetoothGatt();
        if (gatt == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        List<BluetoothGattService> services = gatt.getServices();
        // getServices returns what service discovery found on this GATT; an empty list is answered
        // as no service.
        if (services == null || services.isEmpty()) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
            return;
        }
        BLEDeviceServicesResponse detailsResponse = new BLEDeviceServicesResponse();
        detailsResponse.services = new ArrayList<>();
        for (BluetoothGattService service : services) {
            String uuid = service.getUuid().toString().toUpperCase();
            // isPrimary is true only for SERVICE_TYPE_PRIMARY; secondary services are listed with
            // false.
            boolean isPrimary = service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY;
            detailsResponse.services.add(new BLEDeviceServices(uuid, isPrimary));
        }
        apiContext.onSuccess(detailsResponse);
    }

    @MsiApiMethod(name = "notifyBLECharacteristicValueChange", request = NotifyBLECharacteristicParam.class)
    public void notifyBLECharacteristicValueChange(NotifyBLECharacteristicParam param, final ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        String deviceId = param.deviceId;
        BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetoothById(deviceId);
        if (ble == null || ble.getBluetoothGatt() == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_CONNECTION);
            return;
        }

        final BleDevice device = ble.getDevice();
        if (device == null) {
            apiContext.onSuccess(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        // param.state turns notifications on or off. Data that arrives afterwards is not handled
        // in onNotifyDataChanged but through the connect callback's onCharacteristicChanged, which
        // emits the value-change event.
        com.meituan.mobike.ble.BleManager.getInstance().setNotify(device, param.serviceId, param.characteristicId, false, param.state, new BleNotifyCallback() {
            @Override
            public void onNotifyDataChanged(byte[] data) {

            }

            @Override
            public void onNotifySuccess() {
                BluetoothLogger.log("onNotifySuccess ", "characteristicId = " + param.characteristicId);
                // The notify callback for this characteristic is removed on both success and
                // failure, so each request is answered once.
                com.meituan.mobike.ble.BleManager.getInstance().removeNotifyCallback(device, param.characteristicId);
                apiContext.onSuccess(baseResult);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                ApiLogger.log("notifyBLECharacteristicValueChange failure code = " + exception.getCode() + " desc = " + exception.getDescription());
                com.meituan.mobike.ble.BleManager.getInstance().removeNotifyCallback(device, param.characteristicId);
                // Library exception types map to their own error tips; any other exception becomes
                // a system error.
                if (exception instanceof CharacteristicNotFoundException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                } else if (exception instanceof PropertyNotSupportException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                } else if (exception instanceof ServiceNotFoundException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
                } else {
                    sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                }
            }
        });
    }

    @MsiApiMethod(name = "readBLECharacteristicValue", request = ReadBLECharacteristicParam.class)
    public void readBLECharacteristicValue(ReadBLECharacteristicParam param, ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }

        BluetoothGatt gatt = getGatt(apiContext, param.deviceId);
        if (gatt == null) {
            return;
        }
        final String serviceId = param.serviceId;
        final String characterId = param.characteristicId;
        List<BluetoothGattService> services = gatt.getServices();
        // Only the first service whose UUID matches ignoring case and that has a characteristic
        // list is searched; a missing characteristic there answers no-characteristic without
        // trying other services with the same UUID.
        for (BluetoothGattService service : services) {
            if (service.getUuid().toString().equalsIgnoreCase(serviceId)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics != null) {
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        int properties = characteristic.getProperties();
                        if (characteristic.getUuid().toString().equalsIgnoreCase(characterId)) {
                            // The property bit is checked before reading, so a characteristic
                            // without PROPERTY_READ gets property-not-supported instead of a
                            // failed read.
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                                sendError(apiContext, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                                return;
                            } else {
                                // Success only means the read was started; the value arrives later
                                // as a value-change event through onCharacteristicRead in the
                                // connect callback.
                                if (gatt.readCharacteristic(characteristic)) {
                                    apiContext.onSuccess(baseResult);
                                } else {
                                    sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                                }
                                return;
                            }
                        }
                    }
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                    return;
                }
            }
        }
        sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
    }

    @MsiApiMethod(name = "writeBLECharacteristicValue", request = WriteBLECharacteristicParam.class)
    public void writeBLECharacteristicValue(WriteBLECharacteristicParam param, final ApiContext apiContext) {
        if (checkAdapterReady(apiContext, getSceneToken(param))) {
            return;
        }
        String deviceId = param.deviceId;
        BleBluetooth ble = com.meituan.mobike.ble.BleManager.getInstance().getBleBluetoothById(deviceId);
        if (ble == null || ble.getBluetoothGatt() == null) {
            sendError(apiContext, ErrorTips.BLUETOOTH_NO_CONNECTION);
            return;
        }
        final BleDevice device = ble.getDevice();
        if (device == null) {
            apiContext.onSuccess(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        BluetoothLogger.log("writeBLECharacteristicValue", "value =" + (param.value));
        final String characterId = param.characteristicId;
        // param.value is Base64-decoded without line breaks, so the page sends bytes in the same
        // encoding that value-change events use.
        com.meituan.mobike.ble.BleManager.getInstance().write(device, param.serviceId, characterId, Base64.decode(param.value, Base64.NO_WRAP), true, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int mtu, int current, byte[] writtenValue) {
                // Only a callback whose two counter arguments are equal answers success; calls
                // with differing values send nothing.
                if(current == mtu){
                    apiContext.onSuccess(baseResult);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                ApiLogger.log("writeBLECharacteristicValue Failure code  " + exception.getCode() + " description = " + exception.getDescription());
                if (exception instanceof CharacteristicNotFoundException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                } else if (exception instanceof PropertyNotSupportException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                } else if (exception instanceof ServiceNotFoundException) {
                    sendError(apiContext, ErrorTips.BLUETOOTH_NO_SERVICE);
                } else {
                    sendError(apiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                }

            }
        });

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        ApiLogger.log("onDestroy");
        // connectedDeviceIds holds page ids, so this stops every scan a page started that had not
        // already failed or finished.
        for (String deviceId : connectedDeviceIds) {
            com.meituan.mobike.ble.BleManager.getInstance().stopScan(deviceId);
        }
        // Connections are closed before resetState and before pageDeviceIds is cleared, since
        // clearAllConnections reads the page lists; resetState still unregisters modules only if
        // bluetoothAdapter is set.
        clearAllConnections();
        resetState();
        deviceDetails.clear();
        pageDeviceIds.clear();
    }

    /**
     * Disconnects every MAC recorded by any page; onDestroy empties pageDeviceIds right
     * afterwards.
     */
    private void clearAllConnections() {
        for (List<String> deviceIdList : pageDeviceIds.values()) {
            if (deviceIdList != null) {
                for (String deviceId : deviceIdList) {
                    com.meituan.mobike.ble.BleManager.getInstance().disconnect(deviceId);
                }
            }
        }
    }

    /**
     * Installed per connection in onConnectSuccess; it writes each reading into the shared rssiMap
     * under the device id given at construction, replacing the previous value. A failure leaves
     * the last stored value in place, and closeBLEConnection removes the entry.
     */
    static class RssiCallback extends BleRssiCallback {
        public String deviceId;
        public HashMap<String, Integer> rssiMap;

        public RssiCallback(String deviceId, HashMap<String, Integer> rssiMap) {
            this.deviceId = deviceId;
            this.rssiMap = rssiMap;
        }

        @Override
        public void onRssiSuccess(int rssi) {
            rssiMap.put(deviceId, rssi);
        }

        @Override
        public void onRssiFailure(BleException exception) {

        }
    }

}
