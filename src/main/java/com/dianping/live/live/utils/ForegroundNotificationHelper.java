/*
 * Puts a Service into the foreground on Android O and later, and creates a silent notification
 * channel first because the notification must name an existing channel.
 * startForegroundNotification builds a channel id from the service's class name and passes it to
 * createNotificationChannel. It then posts a fixed-text notification through startForeground. On
 * earlier versions both methods do nothing.
 */
package com.dianping.live.live.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.dianping.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForegroundNotificationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createNotificationChannel(Context context, String channelId, String channelName) {
        if(PatchProxy.isSupport(new Object[]{context, channelId, channelName}, null, changeQuickRedirect, 5310167)){
            PatchProxy.accessDispatch(new Object[]{context, channelId, channelName}, null, changeQuickRedirect, 5310167);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                // A channel is created only once per id. An existing channel is left untouched, so
                // name or importance changes made here never reach devices that already have it.
                if (channel == null) {
                    channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
                    channel.setSound(null, null);
                    // This fixed name replaces the channelName argument as the name users see.
                    channel.setName("悬浮窗通知");
                    notificationManager.createNotificationChannel(channel);
                    LogUtil.d("ServiceForegroundHelper", "createNotificationChannel,channelId = " + channelId);
                }
            }
        }
    }

    public static void startForegroundNotification(@NonNull Service service) {
        if(PatchProxy.isSupport(new Object[]{service}, null, changeQuickRedirect, 9413853)){
            PatchProxy.accessDispatch(new Object[]{service}, null, changeQuickRedirect, 9413853);
            return;
        }
        if(service == null) return;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service class named FloatService gives the channel id default_dp_FloatService,
                // which serves as both id and initial name.
                String className = "default_dp_" + service.getClass().getSimpleName();
                createNotificationChannel(service, className, className);
                service.startForeground(-37201, new NotificationCompat.Builder(service, className)
                        .setContentTitle("")
                        .setContentText("悬浮窗已开启")
                        .build());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
