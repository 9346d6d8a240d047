/*
 * Checks that the location service is declared in the manifest and that binding it returns the
 * location binder. Binding is also expected to put the service in the foreground with a trip
 * notification, and unbinding to end that. The notification's title, channel and tap intent are
 * read back through Robolectric shadows.
 */
package com.meituan.android.qcsc.cab.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.qcs.android.location.client.compat.SustainLocService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotification;

@RunWith(RobolectricTestRunner.class)
public class LocationForegroundServiceTest {
    @Test
    public void bindingKeepsTheTripInTheForegroundWithALinkHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, LocationForegroundService.class);
        // resolveService finds the service only if the manifest declares it for this explicit
        // intent.
        ResolveInfo declared = app.getPackageManager().resolveService(bind, 0);
        assertEquals(LocationForegroundService.class.getName(), declared.serviceInfo.name);

        // create() runs only onCreate; onBind is then called directly on the service.
        ServiceController<LocationForegroundService> controller = Robolectric.buildService(LocationForegroundService.class, bind).create();
        LocationForegroundService service = controller.get();
        assertTrue(service.onBind(bind) instanceof SustainLocService.LocalBinder);

        // getLastForegroundNotification returns whatever notification the service passed when
        // entering the foreground during create or bind.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        ShadowNotification shown = shadowOf(notification);
        assertEquals("打车行程定位中", shown.getContentTitle());
        assertEquals("qcsc_trip", notification.getChannelId());
        // The tap intent is read out of the PendingIntent. It must open the home link and stay
        // within this app's package.
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("exampleapp://www.app.example/cab/home", home.getDataString());
        assertEquals(app.getPackageName(), home.getPackage());

        service.onUnbind(bind);
        // Unbinding alone must end the foreground state, without destroying the service first.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
