/*
 * Sends the GC_MAKE_PHONE_CALL broadcast within the app's package and checks which activity gets
 * started. Data holding phoneNumber yields an ACTION_DIAL intent on a tel: URI of that number.
 * Data without phoneNumber starts nothing.
 */
package com.dianping.pioneer.utils.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's call request, broadcast as GC_MAKE_PHONE_CALL, opens the dialer on its number. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallBroadcastReceiverTest {
    @Test
    public void theRequestedNumberIsDialled() {
        Application app = RuntimeEnvironment.getApplication();
        Intent call = new Intent("GC_MAKE_PHONE_CALL").setPackage(app.getPackageName());
        // Each send copies the base intent, so the first broadcast's extra never rides along with
        // the second.
        app.sendBroadcast(new Intent(call).putExtra("data", "{\"shopId\":\"9\",\"phoneNumber\":\"010-5678\"}"));
        // Broadcasts are delivered on the main looper, so it is idled before reading the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-5678", dial.getDataString());

        // data without a number dials nothing
        app.sendBroadcast(new Intent(call).putExtra("data", "{\"shopId\":\"9\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
