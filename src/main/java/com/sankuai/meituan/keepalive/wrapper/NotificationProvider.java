// The keep-alive wrapper's notification hooks (the foreground notification: its text, channel and
// tap target).
package com.sankuai.meituan.keepalive.wrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public interface NotificationProvider {
    /** Polling stops at a deadline. */
    boolean isPollingDeadLineEnabled();

    Notification buildNotification(Context context);

    /** The channel name for a channel id. */
    String getChannelName(String channelId);

    /** The notification's text. */
    String getContent();

    PendingIntent getContentIntent();

    /** The notification's title. */
    String getTitle();

    /** Keep-alive runs in this build. */
    boolean isEnabled();
}
