/*
 * Checks that a scanned config whose data has no URL is still reported. The QR command must be
 * accepted, and the service start it queues is replayed into a Robolectric-built intent service.
 * The report log must then hold an entry with trace id -1 that mentions the enabled flag.
 */
package com.meituan.android.common.holmes.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.util.HolmesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HolmesIntentServiceTest {

    @Test
    public void scannedConfigWithoutUrlIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        Holmes.init(app, true);
        assertTrue(HolmesUtil.executeQrCommand(app, "{\"type\":\"holmes\",\"data\":{\"enabled\":true}}"));
        // The service start the QR command queued is its only effect read here; that intent both
        // creates the service and is handled by it.
        Intent started = shadowOf(app).getNextStartedService();

        HolmesIntentService service = Robolectric.buildService(HolmesIntentService.class, started).create().get();

        // Called directly, so the handling runs on the test thread before the log is read.
        service.onHandleIntent(started);

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HolmesLogReport")) {
            reported |= item.msg.contains("\"traceId\":\"-1\"") && item.msg.contains("enabled");
        }
        assertTrue(reported);
    }
}
