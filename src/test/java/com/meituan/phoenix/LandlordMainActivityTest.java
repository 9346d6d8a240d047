/*
 * Builds the landlord main intent with UriRouter for tab 2 plus a tabName extra of "mine", checks
 * that the manifest resolves it to LandlordMainActivity, and starts it. The activity must mark
 * itself active and give its content fragment a Uri in the "mrn_arg" argument, with pageName
 * "mine" and mrn_entry "mrn-zhenguo-landlord". handleRnTabSwitch with an empty name and index 3
 * must leave a Uri whose tabIndex is "3" and that has no pageName.
 */
package com.meituan.phoenix;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meituan.android.phoenix.atom.router.UriRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandlordMainActivityTest {

    @Test
    public void landlordLinkOpensTheLandlordAppOnTheNamedTabAndPagesSwitchIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = UriRouter.buildLandlordMainIntent(2).putExtra("tabName", "mine");
        // Checks the manifest resolution first, so a changed intent filter fails here rather than
        // at launch.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(LandlordMainActivity.class.getName(), resolved.activityInfo.name);

        LandlordMainActivity activity = Robolectric.buildActivity(LandlordMainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LandlordMainActivity.isActive);
        assertEquals("mine", pageOf(activity).getQueryParameter("pageName"));
        assertEquals("mrn-zhenguo-landlord", pageOf(activity).getQueryParameter("mrn_entry"));

        activity.handleRnTabSwitch("", 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", pageOf(activity).getQueryParameter("tabIndex"));
        assertEquals(null, pageOf(activity).getQueryParameter("pageName"));
    }

    /**
     * Reads the Uri argument of whatever fragment is in R.id.content at the time of the call, so
     * after a tab switch it sees the current page.
     */
    static Uri pageOf(LandlordMainActivity activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return page.getArguments().getParcelable("mrn_arg");
    }
}
