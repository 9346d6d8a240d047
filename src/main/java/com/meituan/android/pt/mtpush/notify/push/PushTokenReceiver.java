/*
 * Handles the token broadcast by reading the push token and handing it to AppBaseInfo. The first
 * non-empty token goes through updatePushToken; after that, later tokens only overwrite the static
 * pushToken field.
 */
package com.meituan.android.pt.mtpush.notify.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageSPAdapter;

public class PushTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status_pushtoken_reported flag kept in this store decides, across broadcasts,
        // whether updatePushToken has already run.
        CIPStorageSPAdapter mgeReportManager = CIPStorageSPAdapter.create(CIPStorageCenter.instance(context, "mtplatform_status", 2));
        if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(intent.getAction())) {
            String pushToken = com.dianping.base.push.pushservice.PushService.getToken(context);
            // A null or empty token changes nothing, neither the flag nor AppBaseInfo.
            if (!TextUtils.isEmpty(pushToken)) {
                // Flag still false means first report: call updatePushToken and set the flag, so
                // later tokens skip that call even if the token value changes.
                if (!mgeReportManager.getBoolean("status_pushtoken_reported", false,
                        "status")) {
                    AppBaseInfo.updatePushToken(pushToken);
                    mgeReportManager.setBoolean("status_pushtoken_reported", true, "status");
                } else {
                    AppBaseInfo.pushToken = pushToken;
                }
            }
        }
    }
}
