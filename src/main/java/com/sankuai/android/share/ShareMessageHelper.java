package com.sankuai.android.share;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.singleton.ContextSingleton;

/**
 * Sends a share screen's message to the {@link ShareBroadcastReceiver} that the screen identified
 * by hashCode registered for {@link #action(int)}; the receiver shows it as a toast.
 */
public class ShareMessageHelper {
    public static final String ACTION_SHARE_MESSAGE = "com.sankuai.android.share.action.MESSAGE_";

    public static String action(int hashCode) {
        return ACTION_SHARE_MESSAGE + hashCode;
    }

    public static void sendMessage(int hashCode, String message) {
        Context context = ContextSingleton.getInstance();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action(hashCode)).putExtra("message", message));
        }
    }
}
