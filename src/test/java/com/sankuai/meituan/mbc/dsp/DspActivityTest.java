/*
 * Robolectric tests launch the wake screen with a wrapper intent. The wrapper carries the original
 * view intent plus flags for the consent dialog and cold start. Warm wakes are checked with and
 * without the consent dialog, and a cold wake is checked for opening the home page once the target
 * page reports that it started.
 */
package com.sankuai.meituan.mbc.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.meituan.mbc.dsp.core.DspCoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DspActivityTest {
    private static final Uri CHAT = Uri.parse("iaphx://router.example/guest/main?tab=2");

    /**
     * The helper builds and fully sets up the activity, so any start it makes during setup is
     * already recorded when it returns. Both the wrapper and the original intent carry the wake
     * flag.
     */
    private DspActivity launch(boolean showPrivacyDialog, boolean coldStart) {
        Application app = RuntimeEnvironment.getApplication();
        Intent origin = new Intent(Intent.ACTION_VIEW, CHAT).setPackage(app.getPackageName()).putExtra("_isDspWake", true);
        Intent intent = new Intent(app, DspActivity.class).putExtra("_originRealIntent", origin)
                .putExtra("_isDspWake", true).putExtra("_dspSchemeType", 1)
                .putExtra("_isShowPrivacyDialog", showPrivacyDialog).putExtra("_isDspColdStart", coldStart);
        return Robolectric.buildActivity(DspActivity.class, intent).setup().get();
    }

    @Test
    public void wakeOpensItsTargetAfterThePrivacyChoice() {
        // A warm wake opens the target link, marked with the launch time, and closes.
        DspActivity activity = launch(false, false);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CHAT.getPath(), started.getData().getPath());
        assertEquals("2", started.getData().getQueryParameter("tab"));
        // The started link keeps the target's path and its tab=2 query, and it also gains a
        // _dspRandom parameter.
        assertTrue(started.getData().getQueryParameter("_dspRandom") != null);
        assertTrue(activity.isFinishing());

        // With the consent dialog, nothing opens until the user agrees; the agreement is kept.
        activity = launch(true, false);
        // Idling lets the dialog fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        PrivacyDialog dialog = (PrivacyDialog) activity.getSupportFragmentManager().findFragmentByTag("permission_dialog");
        dialog.getView().findViewById(R.id.permission_agree_btn).performClick();
        assertTrue(activity.privacyAgreed);
        assertFalse(activity.permissionGuard.isPrivacyMode(activity));
        // Consent is stored as true under "state" in the privacy preferences, and the guard is no
        // longer in privacy mode. Only after that is the target checked as opened.
        assertTrue(DspCoreHelper.getPrivacyPreferences(activity).getBoolean("state", false));
        assertEquals(CHAT.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
    }

    /** A cold wake stays below its target; when the target page starts, the home page opens by its link. */
    @Test
    public void coldWakeOpensTheHomePageOnceTheTargetPageStarts() {
        DspActivity activity = launch(false, true);
        assertEquals(CHAT.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
        assertFalse(activity.isFinishing());
        // This simulates the target page starting with the target-page marker. The home start is
        // then read from the application's shadow, not the activity's, which shows it is made
        // through the application.
        DspUtil.targetPageListener.onPageStart("target", new Intent().putExtra("_isTargetPage", true));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meituan.phoenix.MainActivity", activity.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }
}
