/*
 * Gives JS the current time from SntpClock as a string in the data field, with message "success"
 * and code 0; no failure map is built.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerTimeBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ServerTimeBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9757295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9757295);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3309026)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3309026);
        }

        WritableMap result = Arguments.createMap();
        // The long value is sent as its decimal string, so 123456789 becomes "123456789" and no
        // digits are lost to an int; JS must parse it.
        result.putString("data", String.valueOf(SntpClock.currentTimeMillis()));
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
