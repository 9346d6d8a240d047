/*
 * Drives the fallback screen under Robolectric and checks what it starts and that it always
 * finishes. The first test sends a host order link and then a link with an unknown path, each by
 * an explicit intent. The second test first resolves a guest order link through the package
 * manager, then reads the query parameters that the opened page receives.
 */
package com.meituan.phoenix.downgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native fallback for a page link: it opens the page the link's path names, then closes. */
@RunWith(RobolectricTestRunner.class)
public class PhxDowngradeActivityTest {
    @Test
    public void aHostOrderLinkOpensTheOrderPageAndAnUnknownPathOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the screen class directly, so this case skips manifest resolution, and
        // only the data URI's path and query decide what gets opened.
        Intent link = new Intent(app, PhxDowngradeActivity.class).setData(Uri.parse("iaphx://router.example/host/order/detail?orderId=1234"));
        PhxDowngradeActivity activity = Robolectric.buildActivity(PhxDowngradeActivity.class, link).create().get();
        // getNextStartedActivity pops the oldest start that has been recorded, so this is the
        // first intent the screen launched while it was being created.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getDataString().contains("1234"));
        assertTrue(activity.isFinishing());
        // as the only screen it also hands the link on to the main screen (BaseActivity)
        shadowOf(app).clearNextStartedActivities();

        // Because the recorded starts were cleared just above, the null checked below can only
        // mean that the unknown link started nothing. Any later start from the first screen cannot
        // be read by mistake as this link's start.
        Intent unknown = new Intent(app, PhxDowngradeActivity.class).setData(Uri.parse("iaphx://router.example/nowhere"));
        PhxDowngradeActivity other = Robolectric.buildActivity(PhxDowngradeActivity.class, unknown).create().get();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theGuestOrderLinkReachesItAndAnIdThatIsNoNumberOpensTheOrderPageWithoutAnId() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/guest/order/detail?orderId=abc&orderStatus=2"));
        // Resolving an implicit ACTION_VIEW intent shows that the manifest's intent filter itself
        // sends this scheme and path to the fallback screen.
        assertEquals(PhxDowngradeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PhxDowngradeActivity activity = Robolectric.buildActivity(PhxDowngradeActivity.class, link).create().get();
        Uri opened = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("guest-order", opened.getQueryParameter("mrn_component"));
        // The value "abc" is not a number, so -1 arrives in its place, while orderStatus=2 passes
        // through unchanged.
        assertEquals("-1", opened.getQueryParameter("orderId"));
        assertEquals("2", opened.getQueryParameter("orderStatus"));
        assertTrue(activity.isFinishing());
    }
}
