/*
 * Receives call-tracing data from JavaScript for debugging. logNativeCalls turns each reported
 * native call into a NativeCallMessage.record call, and logJSFunctionCallInfos appends whole
 * arrays to DebugCallRecorder.jsFunctionCallInfos. Both do nothing when DebugUtils reports that
 * debugging is disabled or when the array is null or empty.
 */
package com.meituan.android.mrn.debug.websocket;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.debug.DebugUtils;
import com.meituan.android.mrn.debug.websocket.message.NativeCallMessage;
import com.meituan.android.mrn.utils.ReadableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NumberUtils;

import java.util.HashMap;

public class MRNDebuggerBridgeModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNDebuggerBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5f304005e88057e903a5fdfa44e48a43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5f304005e88057e903a5fdfa44e48a43");
        }
    }

    @ReactMethod
    public void logNativeCalls(String deviceId, ReadableArray list) {
        Object[] args = {deviceId, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ab231620aeae4c29e0b9ac78c63caf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3ab231620aeae4c29e0b9ac78c63caf6");
        } else if (!DebugUtils.isDebugDisabled(getReactApplicationContext()) && DebugWebSocketClient.isConnected() && list != null && list.size() > 0) {
            // ReadableUtils.toList turns the bridge array into plain Java objects, and null
            // entries are skipped.
            for (Object obj : ReadableUtils.toList(list)) {
                if (obj != null) {
                    Gson gson = new Gson();
                    // Round-tripping each entry through JSON reshapes it into a map whose values
                    // are read as strings, whatever type they had; a new Gson instance is created
                    // for every entry.
                    HashMap hashMap = (HashMap) gson.fromJson(gson.toJson(obj), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    // Each field is parsed as a double, with -1.0 passed as the fallback, then
                    // narrowed: moduleID and methodID to int, timestamp to long, so a fractional
                    // value such as 1700.9 is recorded as 1700.
                    NativeCallMessage.record((int) NumberUtils.parseDouble((String) hashMap.get("moduleID"), -1.0d), (int) NumberUtils.parseDouble((String) hashMap.get("methodID"), -1.0d), (long) NumberUtils.parseDouble((String) hashMap.get("timestamp"), -1.0d));
                }
            }
        }
    }

    @ReactMethod
    public void logJSFunctionCallInfos(ReadableArray array) {
        Object[] args = {array};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "75d39b465203d6e6ea200ee246bd2db5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "75d39b465203d6e6ea200ee246bd2db5");
        } else if (!DebugUtils.isDebugDisabled(getReactApplicationContext()) && array != null && array.size() > 0) {
            // Entries are only appended here; nothing in this module removes them.
            com.meituan.android.mrn.debug.websocket.model.DebugCallRecorder.jsFunctionCallInfos.add(array);
        }
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4663a298a57e2ffd2ee226a47e4deee8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4663a298a57e2ffd2ee226a47e4deee8");
        }
        // JavaScript reaches this module under MRNDebuggerBridge, which differs from the class
        // name, and this class has no MODULE_NAME constant.
        return "MRNDebuggerBridge";
    }
}
