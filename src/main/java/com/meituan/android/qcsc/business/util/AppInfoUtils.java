package com.meituan.android.qcsc.business.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meituan.android.qcsc.business.R;

/**
 * The app's settings that the ride module's notifications use.
 */
public final class AppInfoUtils {
    static final String CHANNEL_ID = "qcsc_trip";

    private AppInfoUtils() {
    }

    /** The notification channel of the ride module, made on first use where Android has channels. */
    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.location_foreground_service_title), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return CHANNEL_ID;
    }
}
