/*
 * Returns the current check-in and check-out dates and their modification time from the
 * CheckInOutDateController singleton inside a "data" map. Any exception raised while reading the
 * values or building the map becomes a failMap carrying its message.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DateInfoSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DateInfoSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12506659)) {
            PatchProxy.accessDispatch(args, this, redirect, 12506659);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15618455)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 15618455);
        } else {
            // The try also covers the controller calls, so a failure in getInstance or in a getter
            // becomes a fail map instead of escaping to the bridge.
            try {
                WritableMap result = Arguments.createMap();
                WritableMap data = Arguments.createMap();
                String checkIn = CheckInOutDateController.getInstance().getCheckInDate();
                String checkOut = CheckInOutDateController.getInstance().getCheckOutDate();
                long modifyTime = CheckInOutDateController.getInstance().getModifyTime();
                data.putString("checkin", checkIn);
                data.putString("checkout", checkOut);
                // modifyTime is a long, but WritableMap has no long setter, so it is stored as a
                // double; values above 2^53 would lose precision.
                data.putDouble("modifyTime", modifyTime);
                result.putMap("data", data);
                result.putString("message", "success");
                result.putInt("code", 0);
                return result;
            } catch (Exception e) {
                return PHXSyncBridgeManagerModule.failMap(e.getMessage());
            }
        }
    }
}
