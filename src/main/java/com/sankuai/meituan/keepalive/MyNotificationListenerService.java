/*
 * A notification listener service that moves itself into the foreground under the
 * "wm_notification_normal" channel, both when it is created and on every start command. Its
 * notification and connection callbacks only log under the "ListenerService" tag through
 * KeepAliveUtils and never act on the notifications themselves.
 */
package com.sankuai.meituan.keepalive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.sankuai.meituan.keepalive.util.ForegroundServiceHelper;

/**
 * NewApi is suppressed because the listener APIs used here exist only on newer platform levels;
 * OverrideAbstract covers the listener callbacks this class overrides.
 */
@SuppressLint({"NewApi", "OverrideAbstract"})
public class MyNotificationListenerService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        ForegroundServiceHelper.startForegroundWithId("ListenerService", this, 0, "wm_notification_normal");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        KeepAliveUtils.logInfoWithTag("ListenerService", "onNotificationPosted");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        KeepAliveUtils.logInfoWithTag("ListenerService", "onNotificationRemoved");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground call is repeated here as well as in onCreate, so a start command that
        // reaches an already-created service still goes through it.
        ForegroundServiceHelper.startForegroundWithId("ListenerService", this, 0, "wm_notification_normal");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        KeepAliveUtils.logInfoWithTag("ListenerService", "onNotificationPosted sbn");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        KeepAliveUtils.logInfoWithTag("ListenerService", "onNotificationRemoved sbn");
    }

    @Override
    public void onListenerConnected() {
        KeepAliveUtils.logInfoWithTag("ListenerService", "onListenerConnected");
    }

}
