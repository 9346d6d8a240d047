/*
 * Checks how HWPushDetailActivity, reached through the manifest, handles notification clicks and
 * view links, and that HWPushMessageReceiver logs what it receives. Each case asserts which
 * screen, if any, the detail activity starts, and that it finishes itself either way.
 */
package com.dianping.base.push.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;

import com.meituan.phoenix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The phone makers' push entries, as the manifest hands them their intents. */
@RunWith(RobolectricTestRunner.class)
public class HWPushTest {
    private static final String HOME = "iaphx://router.example/guest/main";

    /**
     * First asserts that the manifest routes the intent, restricted to this app's package, to
     * HWPushDetailActivity. It then runs only create, so the handling under test happens in
     * onCreate.
     */
    private static HWPushDetailActivity open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(HWPushDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0).activityInfo.name);
        return Robolectric.buildActivity(HWPushDetailActivity.class, intent).create().get();
    }

    /**
     * Joins every message under the tag, one per line, so one contains check covers them all.
     */
    private static String logged(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void aClickedNotificationOpensItsLinkInTheAppAndReportsTheClick() {
        HWPushDetailActivity activity = open(new Intent("com.dianping.dpmtpush.CLICK_NOTIFICATION")
                .putExtra("url", HOME).putExtra("jsonMsg", "{\"groupid\":\"g7\",\"pushmsgid\":\"m42\"}"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HOME, opened.getDataString());
        assertEquals(activity.getPackageName(), opened.getPackage());
        // The started intent is marked as coming from a push and resolves to the main screen.
        assertTrue(opened.getBooleanExtra("fromPushMsg", false));
        assertEquals(MainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertTrue(activity.isFinishing());
        // The click is reported in PushTracker's log with event 201 and the message id taken from
        // jsonMsg.
        String report = logged("PushTracker");
        assertTrue(report, report.contains("\"event\":201") && report.contains("\"pushmsgid\":\"m42\""));
    }

    @Test
    public void aClickedNotificationWithoutALinkClosesAtOnce() {
        // With no url extra, nothing is started and the screen still finishes.
        HWPushDetailActivity activity = open(new Intent("com.dianping.dpmtpush.CLICK_NOTIFICATION"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMakersPushLinkOpensTheLinkInItsDetail() {
        // The detail JSON is URL-encoded into the link's detail parameter, and its url is what
        // gets opened.
        String detail = "{\"detail\":{\"url\":\"" + HOME + "\",\"pushmsgid\":\"m7\"}}";
        HWPushDetailActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("dpmtpush://push?detail=" + Uri.encode(detail))));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(HOME, opened.getDataString());
        assertTrue(activity.isFinishing());

        // a link without a detail opens nothing
        HWPushDetailActivity empty = open(new Intent(Intent.ACTION_VIEW, Uri.parse("dpmtpush://push")));
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theMessageReceiverLogsWhatItGets() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent with the app flagged debuggable, and the receiver's tag is
        // expected in the log under that setting.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        app.sendBroadcast(new Intent().setClassName(app, HWPushMessageReceiver.class.getName()));
        // The broadcast is delivered on the main looper, so the looper is idled before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("HWPushMessageReceiver").contains("HWPushMessageReceiver"));
    }
}
