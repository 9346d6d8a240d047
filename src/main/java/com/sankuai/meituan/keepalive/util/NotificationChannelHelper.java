/*
 * Creates one of four predefined notification channels on demand. This happens only on API 26 and
 * above, and only when the manager has no channel with the requested id. The display name is a
 * configuration value looked up by the requested name. If that value is empty, the name is a
 * configured prefix plus a string resource. Each known id gets its own importance, sound, light
 * and vibration settings. Failures are logged and swallowed.
 */
package com.sankuai.meituan.keepalive.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.keepalive.R;
import com.sankuai.meituan.keepalive.KeepAliveUtils;

public class NotificationChannelHelper {

    public interface ChannelConstants {
        /**
         * Vibration timing: wait 0 ms, then vibrate for 1000 ms.
         */
        long[] vibrationPattern = new long[]{0, 1000};
    }

    /**
     * Wrapper that fetches the NotificationManager from the context before delegating.
     */
    @TargetApi(26)
    public static void ensureNotificationChannel(Context context, String channelName) {
        createNotificationChannel(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), channelName);
    }

    public static void createNotificationChannel(Context context, NotificationManager notificationManager, String channelName) {

        // With no manager, no channel is created.
        if (notificationManager == null)
            return;

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // An existing channel is left as it is; its settings are never updated here.
                NotificationChannel channel = notificationManager.getNotificationChannel(channelName);
                if (channel == null) {
                    // Looked up under whatever name was requested. An empty value selects the
                    // fallback name built in each case.
                    String configtName = KeepAliveUtils.getConfigValue(channelName);
                    // Any name other than the three explicit cases falls to default. This creates
                    // the wm_notification_normal channel, with a display name looked up under the
                    // name that was passed in.
                    switch (channelName) {
                        // unknown channel names fall back to the normal channel
                        case "wm_notification_normal":
                        default:
                            channel = new NotificationChannel("wm_notification_normal",
                                    TextUtils.isEmpty(configtName) ? KeepAliveUtils.getConfigKey() + context.getString(R.string.wm_notification_channel_normal) : configtName,
                                    NotificationManager.IMPORTANCE_MIN);
                            // Minimum importance, with sound removed outright.
                            channel.setSound(null, null);
                            break;
                        case "wm_notification_sound":
                            channel = new NotificationChannel("wm_notification_sound",
                                    TextUtils.isEmpty(configtName) ? KeepAliveUtils.getConfigKey() + context.getString(R.string.wm_notification_channel_sound) : configtName,
                                    NotificationManager.IMPORTANCE_DEFAULT
                            );
                            // Default importance keeps the default sound and adds a green light.
                            channel.enableLights(true);
                            channel.setLightColor(Color.GREEN);
                            break;
                        case "wm_notification_vibrate":
                            channel = new NotificationChannel("wm_notification_vibrate",
                                    TextUtils.isEmpty(configtName) ? KeepAliveUtils.getConfigKey() + context.getString(R.string.wm_notification_channel_vibrate) : configtName,
                                    NotificationManager.IMPORTANCE_DEFAULT
                            );
                            channel.enableLights(true);
                            channel.setLightColor(Color.GREEN);
                            channel.enableVibration(true);
                            channel.setVibrationPattern(ChannelConstants.vibrationPattern);
                            // Lights and vibrates but plays no sound.
                            channel.setSound(null, null);
                            break;
                        case "wm_notification_poll":
                            // The display name is the configured prefix alone, with no string
                            // resource appended.
                            channel = new NotificationChannel("wm_notification_poll",
                                    TextUtils.isEmpty(configtName) ? KeepAliveUtils.getConfigKey() : configtName,
                                    NotificationManager.IMPORTANCE_MIN);
                            channel.setSound(null, null);
                            break;
                    }
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception e) {
            KeepAliveUtils.logException(e);
        }
    }
}
