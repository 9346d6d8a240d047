/*
 * Loads the type data from TypeDataRepository and returns it to JS as a Gson JSON string in the
 * data field, with message "success" and code 0.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.TypeDataRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TypeDataBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TypeDataBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13111341)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13111341);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15914577)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15914577);
        }
        WritableMap result = Arguments.createMap();
        String data = "";
        try {
            // call() is invoked directly and its result used, so this method waits for the load;
            // any exception from it or from Gson becomes a failMap with its message.
            TypeDataBean typeData = TypeDataRepository.loadTypeData(true).call();
            // A null bean is not an error: data stays "" and the response still reports success,
            // so JS must treat an empty string as no data.
            if (typeData != null) {
                data = new Gson().toJson(typeData);
            }
        } catch (Exception e) {
            return PHXSyncBridgeManagerModule.failMap(e.getMessage());
        }
        result.putString("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
