/*
 * Drives the share activity end to end in Robolectric. A host screen listens for results on an
 * action keyed by its hash code, and the share activity is started for that host with a local
 * poster image. A response with error code 0 is then fed in through onNewIntent. The test expects
 * the share screen to finish with callback code 0 and the host's receiver to show the success
 * toast.
 */
package com.sankuai.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.singleton.ApplicationSingleton;
import com.sankuai.android.share.bean.ShareBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class WeiboShareActivityTest {
    @Test
    public void weiboSuccessIsToldToTheSharingScreen() {
        ApplicationSingleton.bindInstance((Application) RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBroadcastReceiver receiver = new ShareBroadcastReceiver();
        receiver.activityRef = new WeakReference<>(host);
        // ShareMessageHelper.action turns the host's hash code into the action name, so only the
        // screen whose hashCode the intent carries hears this share's result.
        LocalBroadcastManager.getInstance(host).registerReceiver(receiver, new IntentFilter(ShareMessageHelper.action(host.hashCode())));

        ShareBaseBean bean = new ShareBaseBean("", "text", "", "/sdcard/poster.png");
        bean.setLocalImage(true);
        Intent intent = new Intent(host, WeiboShareActivity.class).putExtra("extra_share_data", bean).putExtra("hashCode", host.hashCode());
        ActivityController<WeiboShareActivity> controller = Robolectric.buildActivity(WeiboShareActivity.class, intent).setup();
        // newIntent stands for the response coming back to the running activity; error code 0 is
        // the success case.
        controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", 0));

        WeiboShareActivity activity = controller.get();
        assertTrue(activity.isFinishing());
        // The result intent handed back to the caller carries the same code 0 under
        // extra_call_back.
        assertEquals(0, Shadows.shadowOf(activity).getResultIntent().getIntExtra("extra_call_back", -1));
        // The toast comes from queued main-looper work, so the looper is idled before the latest
        // toast is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微博分享成功", ShadowToast.getTextOfLatestToast());
    }
}
