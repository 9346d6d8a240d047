/*
 * Returns the metadata list from MetaDataRepository as a Gson JSON string under "data".
 * loadMetaData(true) is built and then run directly with call(), so loading happens on the calling
 * thread. Any exception from loading or serializing returns a failMap with its message.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.model.MetaData;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.MetaDataRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class MetaDataSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MetaDataSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9405639)) {
            PatchProxy.accessDispatch(args, this, redirect, 9405639);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1834322)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 1834322);
        } else {
            WritableMap result = Arguments.createMap();

            String json;
            try {
                ArrayList<MetaData> metaDataList = (ArrayList) MetaDataRepository.loadMetaData(true).call();
                // A null list is sent as an empty string rather than "null" or "[]", so the
                // JavaScript side sees "" when there is no data.
                if (metaDataList != null) {
                    json = (new Gson()).toJson(metaDataList);
                } else {
                    json = "";
                }
            } catch (Exception e) {
                return PHXSyncBridgeManagerModule.failMap(e.getMessage());
            }

            // data is a JSON string, not a nested map, so the JavaScript side has to parse it
            // itself.
            result.putString("data", json);
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        }
    }
}
