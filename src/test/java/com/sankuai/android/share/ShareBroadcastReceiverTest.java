package com.sankuai.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {
    @Test
    public void showsMessageOnceThenUnregisters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBroadcastReceiver receiver = new ShareBroadcastReceiver();
        receiver.activityRef = new WeakReference<>(activity);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        manager.registerReceiver(receiver, new IntentFilter("share_result"));

        manager.sendBroadcastSync(new Intent("share_result").putExtra("message", "分享成功"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.sendBroadcast(new Intent("share_result").putExtra("message", "again")));
    }
}
