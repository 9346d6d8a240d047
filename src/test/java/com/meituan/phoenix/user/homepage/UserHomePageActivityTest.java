/*
 * Checks that a guest's profile link, as UriRouter.openProfile builds it, resolves to
 * UserHomePageActivity. It then checks that this activity, started with that same intent, opens a
 * page whose data names the guest-profile component and user 88, and then closes itself. The
 * intent captured from the first activity is reused to launch the second, so both halves test one
 * link.
 */
package com.meituan.phoenix.user.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.HostUserApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest {

    @Test
    public void aGuestsProfileLinkOpensTheProfilePageForThatGuest() {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.openProfile(from, 88L, false);
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        HostUserApps.openUnderneath();
        // setClassName gives the captured link an explicit component so that Robolectric can build
        // the activity from it; the link's data and extras are kept as openProfile made them.
        UserHomePageActivity home = Robolectric.buildActivity(UserHomePageActivity.class,
                link.setClassName(app, UserHomePageActivity.class.getName())).setup().get();
        Uri page = shadowOf(home).getNextStartedActivity().getData();
        assertEquals("zhenguo-guest-profile", page.getQueryParameter("mrn_component"));
        assertEquals("88", page.getQueryParameter("userId"));
        // The home page only forwards the link: after starting the profile page it is expected to
        // be finishing.
        assertTrue(home.isFinishing());
    }
}
