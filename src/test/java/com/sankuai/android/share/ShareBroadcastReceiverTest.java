/*
 * Checks that ShareBroadcastReceiver handles a single share result: after the first broadcast it
 * leaves the LocalBroadcastManager, so a later broadcast finds no receiver.
 */
package com.sankuai.android.share;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/** What the receiver adds to the share toast (WeiboShareActivityTest): it hears one result only. */
@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {
    @Test
    public void unregistersAfterTheFirstResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBroadcastReceiver receiver = new ShareBroadcastReceiver();
        // The receiver reaches its screen through this weak reference, which the test fills in by
        // hand.
        receiver.activityRef = new WeakReference<>(activity);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        manager.registerReceiver(receiver, new IntentFilter("share_result"));

        // sendBroadcastSync delivers at once on this thread, so the receiver has handled the first
        // result, and unregistered, before the next line runs.
        manager.sendBroadcastSync(new Intent("share_result").putExtra("message", "分享成功"));
        // sendBroadcast returns false when no registered receiver matches the action; here that
        // shows the receiver removed itself.
        assertFalse(manager.sendBroadcast(new Intent("share_result").putExtra("message", "again")));
    }
}
