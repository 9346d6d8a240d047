/*
 * Handles pass-through push broadcasts and ignores every other action. It hands the "message"
 * extra to PushNotifier and then logs it.
 */
package com.meituan.phoenix.construction.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.atom.utils.LogUtils2;

public class PhxPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE".equals(intent.getAction())) {
            return;
        }

        // The payload is null if the extra is missing, and it is passed on as is.
        String payload = intent.getStringExtra("message");
        PushNotifier.handlePushMessage(context, payload);

        LogUtils2.logWarn("PhxPush", "收到透传Push：" + payload);
    }
}
