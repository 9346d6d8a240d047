/*
 * Registers, on a host activity, a receiver for one broadcast action that opens the system
 * app-details settings page for this app. The activity comes in through the constructor.
 * registerSettingsReceiver creates and registers the receiver only while the activity passes
 * NavigationUtils.isActivityValid and no receiver is held. unregisterSettingsReceiver unregisters
 * it and clears the field, so a later register call can register again.
 */
package com.meituan.android.qcsc.business.basebizmodule.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.util.NavigationUtils;

public class SecurityTripShareCallback {
    public FragmentActivity activity;

    public SecurityShareTripBroadcastReceiver receiver;

    public static class SecurityShareTripBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("QCS_C:QCSGotoSettingNotification".equals(action)) {
                gotoAppSettings(context);
            }
        }

        /**
         * 跳转到应用系统设置页面
         */
        public final void gotoAppSettings(Context context) {
            Intent intent = new Intent();
            // onReceive may get a non-activity context, and starting an activity from one requires
            // this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A "package" URI holding this app's own package name makes the settings screen open
            // this app's details page.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * 注册跳转设置广播接收器
     */
    public void registerSettingsReceiver() {
        if (!NavigationUtils.isActivityValid(activity)) {
            return;
        }
        //没有注册广播才去注册广播接收器
        if (receiver == null) {
            // The field is set before registering, so if registration throws, the field stays
            // non-null and later calls do not register again.
            receiver = new SecurityShareTripBroadcastReceiver();
            try {
                activity.registerReceiver(receiver, new IntentFilter("QCS_C:QCSGotoSettingNotification"));
            } catch (Exception e) {
            }
        }
    }

    public void unregisterSettingsReceiver() {
        if (activity != null && receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (Exception e) {
                //ignore
            } finally {
                // Clearing the field in finally, even when unregistering throws, lets the next
                // registerSettingsReceiver create a fresh receiver.
                receiver = null;
            }
        }
    }

    public SecurityTripShareCallback(FragmentActivity activity) {
        this.activity = activity;
    }
}
