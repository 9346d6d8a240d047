/*
 * Checks that the bridge the chat module gets from ImBridgeProvider is live after app start and
 * that handling a plain activity starts the guest main screen.
 */
package com.meituan.phoenix.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.android.phoenix.imui.phoenixbridge.ImBridgeProvider;
import com.meituan.phoenix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat module reaches the app's handler, which the app's start registers, and it opens the guest main screen. */
@RunWith(RobolectricTestRunner.class)
public class ImBridgeImplTest {
    @Test
    public void chatHandlerOpensTheGuestMainScreen() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is really launched; the shadow records the started intent so the test can read
        // it back.
        ImBridgeProvider.getImBridge().handleActivity(chat, 0);
        Intent next = shadowOf(chat).getNextStartedActivity();
        // resolveActivity matches the intent against the manifest, so the check names the activity
        // that would open whether the intent is explicit or implicit.
        ResolveInfo screen = chat.getPackageManager().resolveActivity(next, 0);
        assertEquals(MainActivity.class.getName(), screen.activityInfo.name);
    }
}
