/*
 * Drives the privacy gate activity, which opens LaunchPrivacyDialogFragment under the tag
 * permission_dialog; its agree button decides where to go next. A pending target can be handed in
 * as a Base64 string of a Parcel holding an Intent. With one present, agreeing starts it, finishes
 * the gate and records the dialog as shown. Without one, agreeing starts SplashActivity instead.
 */
package com.meituan.phoenix.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guide.privacy.LaunchPrivacyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy gate: the launch privacy dialog; agreeing goes on to the screen the app was asked for. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void agreeingToThePrivacyDialogOpensThePendingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // the first launch: the guide has not been gone through
        PhxStorageUtils.putBoolean(app, "sp_key_first_launch_v4", true);
        Intent target = new Intent(app, MainActivity.class);
        Parcel parcel = Parcel.obtain();
        // The intent is written with writeValue, marshalled to bytes and Base64-encoded, the
        // string form the extra carries; the parcel is recycled once its bytes are taken.
        parcel.writeValue(target);
        String pending = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
        parcel.recycle();
        Intent gate = new Intent(app, PermissionActivity.class).putExtra("extra_pending_intent", pending);

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, gate).setup().get();
        // Idling lets the dialog fragment be committed before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        LaunchPrivacyDialogFragment dialog = (LaunchPrivacyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission_dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.permission_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Agreeing stores phx_has_show_permission_dialog in the default shared preferences, not
        // through PhxStorageUtils.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("phx_has_show_permission_dialog", false));
    }

    @Test
    public void aFirstLaunchWithNothingPendingKeepsTheDialogAndAgreeingOpensTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        PhxStorageUtils.putBoolean(app, "sp_key_first_launch_v4", true);

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, new Intent(app, PermissionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a first launch with no pending extra, the gate stays open with the dialog up.
        assertFalse(activity.isFinishing());
        LaunchPrivacyDialogFragment dialog = (LaunchPrivacyDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission_dialog");
        dialog.getView().findViewById(R.id.permission_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
