package com.meituan.android.paybase.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the payment SDK's device description sent with requests: the device's maker,
// model and Android version as JSON.
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getDeviceInfo(Context context) {
        try {
            return new JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL)
                    .put("os_version", Build.VERSION.RELEASE).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
