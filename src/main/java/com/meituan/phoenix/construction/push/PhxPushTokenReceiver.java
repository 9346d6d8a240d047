/*
 * Handles push token broadcasts. It fetches the current token from PushService and, if the token
 * is non-empty, marks it unreported, keeps it in AppInfo, reports it with the device IMEI and
 * saves it to local storage. An empty token leaves all stored state untouched.
 */
package com.meituan.phoenix.construction.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.imui.util.PushTokenReporter;

public class PhxPushTokenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.dianping.dpmtpush.RECEIVE_TOKEN".equals(intent.getAction())) {
            String token = PushService.getToken(context);
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // 重置上报状态
            PhxStorageUtils.putBoolean(context, "phx_is_push_token_reported", false);
            AppInfo.pushToken = token;
            // Because the flag was cleared just above, this token counts as unreported before the
            // report is sent.
            PushTokenReporter.reportToken(context, token, AppInfo.imei, "PhxPushTokenReceiver");
            PhxStorageUtils.putString(context, "phx_sp_key_dp_push_token", token);
        }
    }
}
