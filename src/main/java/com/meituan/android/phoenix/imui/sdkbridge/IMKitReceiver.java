package com.meituan.android.phoenix.imui.sdkbridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.imui.util.ImLogger;

/**
 * Registered by IMSdkBridge for time and time zone changes: the IM client is flushed so that its
 * pending state is written under the new clock.
 */
public class IMKitReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ImLogger.logInfo("IMKitReceiver.onReceive, action=" + (intent == null ? null : intent.getAction()));
        IMSdkBridge.getInstance().flush();
    }
}
