/*
 * Builds SecurityTripShareCallback on a plain FragmentActivity, registers its settings receiver,
 * and sends the settings broadcast. It expects the app-details settings page for this package to
 * be started, and unregisters afterward.
 */
package com.meituan.android.qcsc.business.basebizmodule.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in this tree makes the callback (its trip-share page is not here): driven as that page would. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTripShareCallbackTest {
    @Test
    public void settingsNotificationOpensTheAppSettings() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecurityTripShareCallback callback = new SecurityTripShareCallback(page);
        // Without this registration the broadcast below would reach no receiver.
        callback.registerSettingsReceiver();

        page.sendBroadcast(new Intent("QCS_C:QCSGotoSettingNotification"));
        // The broadcast is delivered on the main looper, so the receiver runs during this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Read from the application's shadow, because the settings intent is started from there.
        Intent settings = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
        // Unregistered at the end, so the receiver does not outlive the test.
        callback.unregisterSettingsReceiver();
    }
}
