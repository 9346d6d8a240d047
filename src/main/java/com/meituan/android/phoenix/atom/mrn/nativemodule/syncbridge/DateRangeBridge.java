/*
 * Takes checkin and checkout strings from the JS params and hands them unchanged to the
 * CheckInOutDateController singleton. It answers with message "success", code 0 and no data, or
 * with a failMap on missing input or on an exception from saving.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sync bridge that stores a check-in and check-out pair from the JS side through CheckInOutDateController.
 */
public class DateRangeBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No date format or order check is made here; the strings are passed as given, and anything
     * saveDates throws is reported through its message.
     */
    @Override
    public WritableMap executeWithParams(ReadableMap param) {

        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7671738)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7671738);
        }

        if (param == null) {
            return PHXSyncBridgeManagerModule.failMap("params cannot null");
        }
        // A missing key becomes "" and a present but null value stays null; TextUtils.isEmpty
        // rejects both, so both dates must be non-empty to reach saveDates.
        String checkIn = param.hasKey("checkin") ? param.getString("checkin") : "";
        String checkOut = param.hasKey("checkout") ? param.getString("checkout") : "";

        if (TextUtils.isEmpty(checkIn) || TextUtils.isEmpty(checkOut)) {
            return PHXSyncBridgeManagerModule.failMap("date cannot null");
        }
        try {
            WritableMap result = Arguments.createMap();
            CheckInOutDateController.getInstance().saveDates(checkIn, checkOut);
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        } catch (Exception e) {
            return PHXSyncBridgeManagerModule.failMap(e.getMessage());
        }
    }

    public DateRangeBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(context) has already run, so a patch here can only add work after the base setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15519865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15519865);
        }
    }
}
