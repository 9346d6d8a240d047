/*
 * Starts services in a way that works across Android versions and promotes a running service to
 * the foreground with a notification. On API 26 and above, startServiceCompat waits until the
 * calling thread's message queue is idle and then calls startForegroundService; below 26 it calls
 * startService directly. startForegroundWithId makes sure the notification channel exists, then
 * calls startForeground with the notification from buildForegroundNotification. On API levels
 * below 26 it does nothing.
 */
package com.sankuai.meituan.keepalive.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.sankuai.meituan.keepalive.KeepAliveUtils;

public class ForegroundServiceHelper {

    public static void startForegroundWithId(String className, @NonNull Service context, int serviceID, String channel_id) {
        // 8.0以上的系统，使用Service->startForeground需要特殊处理
        int apiLevel = Build.VERSION.SDK_INT;
        KeepAliveUtils.logInfoWithTag("WMEServiceForegroundHelper", className + " startForegroundWithId - SDK_INT:" + apiLevel);

        if (context == null) {
            return;
        }

        // Below API 26 nothing is done, and the service is not put in the foreground.
        if (apiLevel >= Build.VERSION_CODES.O) {
            // Any throwable from channel creation or startForeground is logged and swallowed. In
            // that case the service keeps running without a foreground notification.
            try {
                // 创建NotificationChannel
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannelHelper.createNotificationChannel(context.getApplicationContext(), nm, channel_id);
                // startForeground does not accept an id of 0, so a fixed nonzero id is used
                // instead. Every caller that passes 0 gets that same id.
                if (serviceID == 0) {
                    serviceID = -37201;
                }
                context.startForeground(serviceID, buildForegroundNotification(context, channel_id));
            } catch (Throwable t) {
                KeepAliveUtils.logException(t);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static Notification buildForegroundNotification(@NonNull Service context, String channel_id) {
        Context appContext = context.getApplicationContext();

        // When no pending intent is configured, tapping the notification opens this app's page in
        // system settings, through a URI of the form package:<packageName>.
        PendingIntent pendingIntent = KeepAliveUtils.getPendingIntent();
        if (pendingIntent == null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", appContext.getPackageName(), null);
            intent.setData(uri);
            pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The small icon is the application icon taken from ApplicationInfo. The title and text
        // come from configuration values.
        return new Notification.Builder(context, channel_id)
                .setContentTitle(KeepAliveUtils.getConfigKey())
                .setContentText(KeepAliveUtils.getConfigText())
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentIntent(pendingIntent)
                .build();
    }

    public static void startServiceCompat(final String className, @NonNull final Context context, @NonNull final Intent intent) {
        int apiLevel = Build.VERSION.SDK_INT;
        KeepAliveUtils.logInfoWithTag("WMEServiceForegroundHelper", className + " startService call - SDK_INT:" + apiLevel);
        if (context != null && intent != null) {
            if (apiLevel >= Build.VERSION_CODES.O) {
                context.getMainLooper();
                // 当前线程空闲的时候再触发startForegroundService
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            KeepAliveUtils.logInfoWithTag("WMEServiceForegroundHelper", className + " context.startForegroundService call");
                            context.startForegroundService(intent);
                        }
                        // Returning false removes the idle handler, so the service is started only
                        // once per call.
                        return false;
                    }
                });
            } else {
                KeepAliveUtils.logInfoWithTag("WMEServiceForegroundHelper", className + " context.startService call");
                context.startService(intent);
            }
        }
    }
}
