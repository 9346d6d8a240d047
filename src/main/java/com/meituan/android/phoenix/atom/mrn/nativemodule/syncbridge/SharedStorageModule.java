/*
 * Reads one value from StorageUtil's shared storage by the "key" param and returns it under "data"
 * with code 0. A null params map, a missing key or an empty key each return a failMap result
 * instead.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;

public class SharedStorageModule extends SyncBridgeBase {

    public SharedStorageModule(Context context) {
        super(context);
    }

    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        if (params != null) {
            // A missing "key" entry is treated as an empty string, so it fails with the same "key
            // cannot null" result as an empty value.
            String key = params.hasKey("key") ? params.getString("key") : "";
            if (TextUtils.isEmpty(key)) {
                return PHXSyncBridgeManagerModule.failMap("key cannot null");
            }
            WritableMap response = Arguments.createMap();
            // Whatever getSharedValue returns is passed through as is, and the call still reports
            // success.
            response.putString("data", StorageUtil.getSharedValue(context, key));
            response.putString("message", "success");
            response.putInt("code", 0);
            return response;
        }

        return PHXSyncBridgeManagerModule.failMap("params cannot null");
    }
}
