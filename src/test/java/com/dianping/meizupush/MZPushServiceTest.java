/*
 * Checks that the push service is declared so an explicit intent resolves to it, and that creating
 * it restarts the push. After stopPush, creation sets PushService.started again. After
 * stopPushAndAutoWakeup, creation and destroy leave started false.
 */
package com.dianping.meizupush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The maker's push service, once the system creates it, wakes the push service unless that was told not to wake up. */
@RunWith(RobolectricTestRunner.class)
public class MZPushServiceTest {
    @Test
    public void creatingTheServiceWakesThePushUnlessAutoWakeupWasStopped() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, MZPushService.class.getName());
        assertEquals(MZPushService.class.getName(), app.getPackageManager().resolveService(start, 0).serviceInfo.name);

        PushService.startPush(app);
        PushService.stopPush(app);
        MZPushService service = Robolectric.buildService(MZPushService.class, start).create().get();
        assertTrue(PushService.started);
        // The service does not bind and asks not to be restarted once killed.
        assertNull(service.onBind(start));
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));

        PushService.stopPushAndAutoWakeup(app);
        Robolectric.buildService(MZPushService.class, start).create().destroy();
        assertFalse(PushService.started);
        // Starts the push again so the static started flag is not left false after the test.
        PushService.startPush(app);
    }
}
