/*
 * Loads a PushSettingGuideConfig into the dynamic config, builds the guide screen, and checks
 * which rows it shows and which intent each tap starts. Every config is keyed under otherBrand,
 * which the tests expect the test device to fall under. Each test loads its own config before
 * buildActivity, because the rows are checked right after setup.
 */
package com.meituan.phoenix.construction.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The push setting guide shows the rows that the brand's config asks for; the switch opens the system's settings. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingGuideActivityTest {
    @Test
    public void showsTheConfiguredRowsAndTheSwitchOpensNotificationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // ShowNotification is shown with its title. SelfStart has showSetting false, so its row is
        // hidden, and the wifi sleep row has no entry at all and is hidden too.
        PhxDynamicCfgMgr.loadConfig(app, "{\"PushSettingGuideConfig\":{\"otherBrand\":{"
                + "\"ShowNotification\":{\"settingsTitle\":\"接收通知\",\"showSetting\":true},"
                + "\"SelfStart\":{\"settingsTitle\":\"自启动\",\"showSetting\":false}}}}");
        PushSettingGuideActivity activity = Robolectric.buildActivity(PushSettingGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_push).getVisibility());
        assertEquals("接收通知", ((TextView) activity.findViewById(R.id.tv_push_notify_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_self_setting).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_wifi_sleep).getVisibility());

        CheckBox pushSwitch = activity.findViewById(R.id.cb_push);
        // performClick toggles the box and fires its listener. The next started activity must be
        // the app notification settings.
        pushSwitch.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aNativeRowOpensItsOpaqueLink() {
        Application app = RuntimeEnvironment.getApplication();
        // A row with nativeSetting true and a nativeUrl opens that URL. The package: URI is
        // opaque, so it comes back unchanged as the intent's data string.
        PhxDynamicCfgMgr.loadConfig(app, "{\"PushSettingGuideConfig\":{\"otherBrand\":{"
                + "\"LockApp\":{\"settingsTitle\":\"锁定应用\",\"showSetting\":true,\"nativeSetting\":true,\"nativeUrl\":\"package:com.meituan.phoenix\"}}}}");
        PushSettingGuideActivity activity = Robolectric.buildActivity(PushSettingGuideActivity.class).setup().get();
        activity.findViewById(R.id.ll_lock_app).performClick();
        assertEquals("package:com.meituan.phoenix", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void comingBackWithNotificationsOffUnticksTheSwitchWithoutOpeningSettingsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        PhxDynamicCfgMgr.loadConfig(app, "{\"PushSettingGuideConfig\":{\"otherBrand\":{"
                + "\"ShowNotification\":{\"settingsTitle\":\"接收通知\",\"showSetting\":true}}}}");
        ActivityController<PushSettingGuideActivity> controller = Robolectric.buildActivity(PushSettingGuideActivity.class).setup();
        CheckBox pushSwitch = controller.get().findViewById(R.id.cb_push);
        // The shadow starts with notifications enabled, so the switch starts ticked.
        assertTrue(pushSwitch.isChecked());

        // Pausing, changing the setting, then resuming makes the screen see the change on resume,
        // as on returning from the settings screen.
        controller.pause();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        controller.resume();
        assertFalse(pushSwitch.isChecked());
        // Unticking the switch on resume must not start the settings screen again.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
