// Stand-in for the common utils library: puts a service in the foreground with a plain notification.
package com.sankuai.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public final class ServiceForegroundHelper {
    private static final String CHANNEL = "service_foreground";
    private static final int NOTIFICATION_ID = 0x5f0;

    private ServiceForegroundHelper() {
    }

    public static void startForeground(Service service) {
        try {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_MIN));
                builder = new Notification.Builder(service, CHANNEL);
            } else {
                builder = new Notification.Builder(service);
            }
            builder.setSmallIcon(service.getApplicationInfo().icon);
            service.startForeground(NOTIFICATION_ID, builder.build());
        } catch (RuntimeException ignored) {
        }
    }
}
