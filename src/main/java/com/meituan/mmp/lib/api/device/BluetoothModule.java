/*
 * Routes Bluetooth API calls to BluetoothSession objects keyed by the token in each call's data,
 * creating a session on the first call for a token and reusing it afterwards. Each session gets a
 * listener that sends its events back out through this module's sendEvent. The session map is read
 * and changed only while holding the BluetoothModule class lock, and release closes every session
 * and empties the map.
 */
package com.meituan.mmp.lib.api.device;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.mmp.lib.api.AbsApi;
import com.meituan.mmp.lib.api.ServiceApi;
import com.meituan.mmp.main.IApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@TargetApi(18)
public class BluetoothModule extends ServiceApi {
    public HashMap<String, BluetoothSession> sessions = new HashMap<>();

    @Override
    public String[] getApiNames() {
        return new String[]{
                "openBluetoothAdapter",
                "closeBluetoothAdapter",
                "getBluetoothAdapterState",
                "startBluetoothDevicesDiscovery",
                "stopBluetoothDevicesDiscovery",
                "getBluetoothDevices",
                "getConnectedBluetoothDevices",
                "createBLEConnection",
                "closeBLEConnection",
                "getBLEDeviceServices",
                "getBLEDeviceCharacteristics",
                "readBLECharacteristicValue",
                "writeBLECharacteristicValue",
                "notifyBLECharacteristicValueChange",
                "setBLEMTU"
        };
    }

    /**
     * Same fifteen names as getApiNames plus the two names beginning with on, seventeen in all.
     */
    @Override
    public String[] getApiAndEventNames() {
        return new String[]{
                "openBluetoothAdapter",
                "closeBluetoothAdapter",
                "getBluetoothAdapterState",
                "startBluetoothDevicesDiscovery",
                "stopBluetoothDevicesDiscovery",
                "getBluetoothDevices",
                "getConnectedBluetoothDevices",
                "createBLEConnection",
                "closeBLEConnection",
                "getBLEDeviceServices",
                "getBLEDeviceCharacteristics",
                "readBLECharacteristicValue",
                "writeBLECharacteristicValue",
                "notifyBLECharacteristicValueChange",
                "setBLEMTU",
                "onBLECharacteristicValueChange",
                "onBLEConnectionStateChange"
        };
    }

    @Override
    public String[] getPermissions(String event, JSONObject params) {
        // startBluetoothDevicesDiscovery使用了定位能力
        if (Build.VERSION.SDK_INT >= 24 && (TextUtils.equals("startBluetoothDevicesDiscovery", event) || TextUtils.equals("stopBluetoothDevicesDiscovery", event))) {
            return new String[]{"BlueTooth", "BlueTooth.admin", "Locate.once"};
        }
        return new String[]{"BlueTooth", "BlueTooth.admin"};
    }

    @Override
    public void invoke(String method, JSONObject data, IApiCallback callback) {
        String api_token = AbsApi.getToken(data);
        BluetoothSession session;

        // Lookup and insert happen under one class-level lock, so two concurrent calls with the
        // same token share one session instead of each creating one.
        synchronized (BluetoothModule.class) {
            session = sessions.get(api_token);
            if (session == null) {
                // The listener captures this module, so each session event reaches dispatch with
                // its name, token and Bluetooth id unchanged.
                session = new BluetoothSession(getContext(), api_token, new EventListener() {
                    @Override
                    public void onEvent(String event_name, String api_token, int bluetooth_id) {
                        dispatch(BluetoothModule.this, event_name, api_token, bluetooth_id);
                    }
                });
                sessions.put(api_token, session);
            }
        }
        // Handling runs outside the lock, so a slow call on one session does not hold up lookups
        // for other tokens.
        session.handle(method, data, callback);
    }


    @Override
    public void release() {
        // Uses the same lock as invoke, so no session is added while the others are closed; after
        // clear, the next invoke for any token builds a new session.
        synchronized (BluetoothModule.class) {
            for (Map.Entry<String, BluetoothSession> entry : sessions.entrySet()) {
                BluetoothSession session = entry.getValue();
                session.close();
            }

            sessions.clear();
        }
    }

    // Forwards a session event to the module's event channel
    public static void dispatch(BluetoothModule module, String event_name, String api_token, int bluetooth_id) {
        module.sendEvent(event_name, api_token, bluetooth_id);
    }

    public interface EventListener {
        void onEvent(String event_name, String api_token, int bluetooth_id);
    }
}
