/*
 * Listens for a broadcast whose "data" extra is a JSON object with an optional "phone" field, and
 * works out which SIM subscription to check. With READ_PHONE_STATE granted and SDK 22 or newer, it
 * matches a given phone number to its subscription, or else falls back to the default data
 * subscription while the device is on mobile data. It reports only matches whose carrier code is
 * in CellularUtils' accepted list, so the callback never hears a negative result.
 */
package com.dianping.videoview.utils.cellularfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.util.PermissionCheckHelper;
import com.dianping.videoview.utils.WifiStatusMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CellularFreeBroadcastReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before a matching broadcast arrives, because it is called without a null check.
     */
    public NetworkCallback callback;
    public static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.READ_PHONE_STATE"
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 7172621)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 7172621);
            return;
        }
        JSONObject json;
        String phone = "";
        try {
            String data = intent.getStringExtra("data");
            if (data == null) {
                return;
            }
            json = new JSONObject(data);
            // optString yields an empty string when the key is missing, which sends control to the
            // default-subscription branch.
            phone = json.optString("phone");
            if (PermissionCheckHelper.checkPermission(context, REQUIRED_PERMISSIONS[0])) {
                // A non-empty phone on SDK below 22 falls through both branches, because the else
                // branch also needs SDK 22, so nothing is reported.
                if (!TextUtils.isEmpty(phone) && Build.VERSION.SDK_INT >= 22) {
                    String subScriberId = CellularUtils.getSubscriberIdByPhone(context, phone);
                    if (CellularUtils.isMobileCarrier(subScriberId)) {
                        callback.onResult(subScriberId, true);
                    }

                } else if (Build.VERSION.SDK_INT >= 22
                        && WifiStatusMonitor.getInstance().getNetworkType() == WifiStatusMonitor.NetworkType.MOBILE) {
                    // Used only while the active network is mobile, so that the default data
                    // subscription is the one carrying traffic.
                    String subscriberId = CellularUtils.getCurrentSubscriberId(context);
                    if (CellularUtils.isMobileCarrier(subscriberId)) {
                        callback.onResult(subscriberId, true);
                    }

                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and the broadcast is dropped with no callback.
            e.printStackTrace();
        }
    }
}
