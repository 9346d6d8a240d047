/*
 * Removes one stored shared value, named by the "key" param, through StorageUtil.clearShareValue
 * using the context from SyncBridgeBase. A null params map or an empty key returns a failMap.
 * Otherwise the result has message "success" and code 0 and carries no data.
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

public class ClearStorageSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClearStorageSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15841369)) {
            PatchProxy.accessDispatch(args, this, redirect, 15841369);
        }
    }

    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16681440)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 16681440);
        } else {
            // key starts empty, so an absent entry is rejected by the isEmpty check below.
            String key = "";
            if (params == null) {
                return PHXSyncBridgeManagerModule.failMap("params cannot null");
            } else {
                if (params.hasKey("key")) {
                    key = params.getString("key");
                }

                if (TextUtils.isEmpty(key)) {
                    return PHXSyncBridgeManagerModule.failMap("key cannot null");
                } else {
                    WritableMap result = Arguments.createMap();
                    // Runs synchronously on the caller's thread, before the success map is
                    // returned.
                    StorageUtil.clearShareValue(this.context, key);
                    result.putString("message", "success");
                    result.putInt("code", 0);
                    return result;
                }
            }
        }
    }
}
