// The keep-alive wrapper's notification hooks under the shipped name that the app calls (the
// foreground notification: its text, channel and tap target).
package com.sankuai.meituan.keepalive.wrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public interface c {
    /** Polling stops at a deadline. */
    boolean a();

    Notification d(Context context);

    /** The channel name for a channel id. */
    String g(String channelId);

    /** The notification's text. */
    String h();

    PendingIntent i();

    /** The notification's title. */
    String j();

    /** Keep-alive runs in this build. */
    boolean k();
}
