/*
 * Drives the settings screen for signed-in user 11. The SMS booking switch is read from and
 * written to the backend, and a reopened screen shows the saved value. Clearing the cache sets its
 * size to 0B, and logout signs the user out and closes the screen. The test sets user mode 2, and
 * @After sets it back to 1 whatever the outcome, before stopping the backend.
 */
package com.meituan.phoenix.user.setting;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 11L);
    }

    @After
    public void stopBackend() {
        // Undoes the user mode 2 that the test sets, and runs even when an assertion failed.
        UserDataRepository.setUserMode(1);
        backend.stop();
    }

    @Test
    public void theSmsSwitchIsKeptByTheBackendAndLogoutSignsOut() throws Exception {
        // The mode is set before the screen is built, so it is already in effect when the screen
        // is created.
        UserDataRepository.setUserMode(2);
        // the switch starts off here, so it turns on only when the backend's answer is shown
        PhxStorageUtils.putBooleanByConfig(app, "sms_booking_msg", false, CIPStorageConfig.USER);
        HostUserApps.openUnderneath();
        Intent link = HostUserApps.resolved(app, "iaphx://router.example/phoenix/user/setting", UserSettingActivity.class);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, link).setup().get();
        // Seven rows are expected in the permission list for this signed-in, mode-2 setup.
        assertEquals(7, settings.permissionManager.permissionContainer.getChildCount());
        CheckBox sms = settings.findViewById(R.id.cb_new_message_notification_setting_arrow_right);
        HostUserApps.await(sms::isChecked);
        // showing the answer turns the switch on, which the screen sends back before the click
        HostUserApps.await(() -> backend.requests().contains("POST /user/api/v1/im/smsSetting/update"));
        // The click turns the switch off; the test then waits until the backend's stored notice
        // flag for token-11 reads false.
        sms.performClick();
        HostUserApps.await(() -> !backend.hostUser.smsBookingNotice("token-11"));

        // A second screen built from the same link is expected to show the switch off, as the
        // backend now holds it.
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class, link).setup().get();
        CheckBox reloaded = again.findViewById(R.id.cb_new_message_notification_setting_arrow_right);
        HostUserApps.await(() -> !reloaded.isChecked());

        // Clearing the cache asks for confirmation. Pressing the dialog's positive button clears
        // it, and the size label must then read 0B.
        again.findViewById(R.id.rl_clear_cache).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("0B", ((TextView) again.findViewById(R.id.tv_cache_size)).getText().toString());

        // Logout also asks for confirmation. After the positive button, UserCenter must report no
        // login and the screen must be finishing.
        again.findViewById(R.id.tv_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(UserCenter.getInstance(app).isLogin());
        assertTrue(again.isFinishing());
    }
}
