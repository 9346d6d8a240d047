/*
 * Writes one string value from the JS params into shared storage through
 * StorageUtil.putSharedValue, under the given key and level. It answers with message "success",
 * code 0 and no data.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StorageBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StorageBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1961670)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1961670);
        }
    }

    @Override
    public WritableMap executeWithParams(ReadableMap param) {
        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14683047)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14683047);
        }
        if (param == null) {
            return PHXSyncBridgeManagerModule.failMap("params cannot null");
        }
        String key = param.hasKey("key") ? param.getString("key") : "";
        String value = param.hasKey("value") ? param.getString("value") : "";
        // level defaults to 0 when absent. A non-numeric level makes getInt throw, and since
        // nothing here is caught, that exception reaches the caller.
        int level = param.hasKey("level") ? param.getInt("level") : 0;

        // Missing keys become "" and null values stay null, and isEmpty rejects both, so neither
        // an empty key nor an empty value can be stored; for example, value "" gives the value
        // failure map.
        if (TextUtils.isEmpty(key)) {
            return PHXSyncBridgeManagerModule.failMap("key cannot null");
        }
        if (TextUtils.isEmpty(value)) {
            return PHXSyncBridgeManagerModule.failMap("value cannot null");
        }
        WritableMap result = Arguments.createMap();
        // This write is not wrapped in a try, so an exception from StorageUtil propagates instead
        // of becoming a failure map.
        StorageUtil.putSharedValue(context, key, value, level);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
