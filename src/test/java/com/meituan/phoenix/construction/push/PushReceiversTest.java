/*
 * Sends the push SDK's pass-through, token and status broadcasts to the app package. It checks
 * what the receivers in the manifest leave behind: posted notifications, stored token values and
 * log lines. Each broadcast is followed by idling the main looper, since the receivers run there.
 * Token state sits in static fields of PushService and AppInfo as well as in app storage, so the
 * token test saves and restores those statics.
 */
package com.meituan.phoenix.construction.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.singleton.module.PhoenixDfpInfoProvider;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The push SDK's broadcasts, as the manifest hands them to the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    @Test
    public void aPassThroughMessageIsShownAsANotificationThatOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers. The message extra is JSON with a
        // title, content and url.
        Intent push = new Intent("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", "{\"title\":\"New order\",\"content\":\"A guest booked your room\",\"url\":\"iaphx://router.example/guest/main\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps every notification posted, and exactly one is expected.
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New order", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("A guest booked your room", shadowOf(shown.get(0)).getContentText());
        // The saved intent of the notification's content PendingIntent must carry the message url
        // as its data.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("iaphx://router.example/guest/main", open.getDataString());

        // A message with neither title nor content shows nothing.
        app.sendBroadcast(new Intent(push).putExtra("message", "{\"url\":\"iaphx://router.example/guest/main\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void aTokenNoticeKeepsTheIssuedTokenAsThePushTokenAndWithoutOneReportsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Presets the reported flag to true so that any reset of it would show.
        PhxStorageUtils.putBoolean(app, "phx_is_push_token_reported", true);
        Intent tokenNotice = new Intent("com.dianping.dpmtpush.RECEIVE_TOKEN").setPackage(app.getPackageName());
        // Checks that the manifest lists PhxPushTokenReceiver for the token action, so the effects
        // below can be traced to it.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(tokenNotice, 0).stream()
                .anyMatch(receiver -> receiver.activityInfo.name.equals(PhxPushTokenReceiver.class.getName())));
        app.sendBroadcast(tokenNotice);
        shadowOf(Looper.getMainLooper()).idle();
        // the push server is not rebuilt, so no token was issued: the last report stands
        assertTrue(PhxStorageUtils.getBooleanWithDefault(app, "phx_is_push_token_reported", false));
        assertEquals("", PhxStorageUtils.getStringWithDefault(app, "phx_sp_key_dp_push_token", ""));

        // once the push server has issued one, the token is kept and handed to the fingerprint as the push token
        PushService.token = "push-token-1";
        // Saves the static AppInfo fields so the finally block can restore them for later tests in
        // the same process.
        String deviceId = AppInfo.deviceId;
        String pushToken = AppInfo.pushToken;
        try {
            app.sendBroadcast(tokenNotice);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("push-token-1", PhoenixDfpInfoProvider.getInstance().getPushToken());
            // Handling the token must leave deviceId as it was.
            assertEquals(deviceId, AppInfo.deviceId);
        } finally {
            PushService.token = "";
            AppInfo.deviceId = deviceId;
            AppInfo.pushToken = pushToken;
        }
        // Checked after the finally block: the stored token stays after PushService.token is
        // reset.
        assertEquals("push-token-1", PhxStorageUtils.getStringWithDefault(app, "phx_sp_key_dp_push_token", ""));
    }

    @Test
    public void connectionStatusIsLoggedInADebugBuild() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting FLAG_DEBUGGABLE on the app's ApplicationInfo makes DebugUtils.isDebug return
        // true, which is asserted before anything is sent.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(DebugUtils.isDebug());
        // Three statuses are sent but only two lines are expected, so status 7 must log nothing
        // under PhxPush.
        app.sendBroadcast(new Intent("com.dianping.dpmtpush.RECEIVE_STATUS").setPackage(app.getPackageName()).putExtra("status", 2));
        app.sendBroadcast(new Intent("com.dianping.dpmtpush.RECEIVE_STATUS").setPackage(app.getPackageName()).putExtra("status", 4));
        app.sendBroadcast(new Intent("com.dianping.dpmtpush.RECEIVE_STATUS").setPackage(app.getPackageName()).putExtra("status", 7));
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhxPush")) {
            logged.append(item.msg).append('|');
        }
        // Each message is followed by a '|' in the join, so this string holds exactly two lines in
        // the order sent.
        assertEquals("Push连接成功|Push断开，请重新启动Push|", logged.toString());
    }
}
