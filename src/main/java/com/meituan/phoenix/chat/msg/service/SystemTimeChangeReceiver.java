/*
 * Forwards time-zone and system-clock change broadcasts, and no other action, to the shared
 * ChatMessageService singleton through onSystemTimeChanged().
 */
package com.meituan.phoenix.chat.msg.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemTimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions take the same path, and the service is not told which one fired.
        if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED) || intent.getAction().equals
                (Intent.ACTION_TIME_CHANGED)) {
            ChatMessageService.getInstance().onSystemTimeChanged();
        }
    }
}
