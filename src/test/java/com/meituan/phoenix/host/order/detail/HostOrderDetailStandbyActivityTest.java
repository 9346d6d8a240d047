/*
 * Checks that the standby order screen takes the orderId from its link, starts the order detail
 * page with a fixed entry, a fixed component and that id, and finishes.
 */
package com.meituan.phoenix.host.order.detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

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
public class HostOrderDetailStandbyActivityTest {

    @Test
    public void aLinkedOrderOpensTheHostsOrderDetailPage() {
        Application app = RuntimeEnvironment.getApplication();
        HostUserApps.openUnderneath();
        Intent intent = new Intent().setClassName(app, HostOrderDetailStandbyActivity.class.getName())
                .setData(Uri.parse("iaphx://router.example/x?orderId=5001"));
        // The explicit intent must resolve to the same class, so the manifest has to declare the
        // screen.
        assertEquals(HostOrderDetailStandbyActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        HostOrderDetailStandbyActivity standby = Robolectric.buildActivity(HostOrderDetailStandbyActivity.class, intent).setup().get();
        // The link's orderId of 5001 comes back as the page's orderId query parameter.
        Uri page = shadowOf(standby).getNextStartedActivity().getData();
        assertEquals("b-order", page.getQueryParameter("mrn_entry"));
        assertEquals("order-detail", page.getQueryParameter("mrn_component"));
        assertEquals("5001", page.getQueryParameter("orderId"));
        assertTrue(standby.isFinishing());
    }
}
