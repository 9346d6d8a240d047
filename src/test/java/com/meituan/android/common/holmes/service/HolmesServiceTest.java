/*
 * Runs a pushed command end to end through a bound service. A preference value is stored, and a
 * Robolectric-built service is registered as the answer to binding. The service manager is then
 * started with a config whose instant_sp command reads that file and key. After the main looper
 * drains, a report line must carry both the request id and the stored value.
 */
package com.meituan.android.common.holmes.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.meituan.android.common.holmes.Holmes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HolmesServiceTest {

    @Test
    public void pushedEventRunsItsCommandThroughTheBoundService() {
        Application app = RuntimeEnvironment.getApplication();
        Holmes.init(app, true);
        // commit writes synchronously, so the value is in place before the command reads it.
        app.getSharedPreferences("holmes_test", 0).edit().putString("city", "beijing").commit();
        // The same intent, with its from_push extra, creates the service and is passed to onBind,
        // so both see the same extras.
        Intent bind = new Intent().putExtra("from_push", true);
        HolmesService service = Robolectric.buildService(HolmesService.class, bind).create().get();
        // Without this registration Robolectric would not connect binding calls for this component
        // to the service instance built above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HolmesService.class), service.onBind(bind));

        HolmesServiceManager.getInstance().start("{\"enabled\":true,\"commands\":[{\"id\":\"req-1\","
                + "\"name\":\"instant_sp\",\"args\":{\"spFileName\":\"holmes_test\",\"spKey\":\"city\"}}]}");
        // Runs the tasks posted to the main looper so the bind and the command's report happen
        // before the log is checked.
        ShadowLooper.idleMainLooper();

        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HolmesLogReport")) {
            reported |= item.msg.contains("req-1") && item.msg.contains("beijing");
        }
        assertTrue(reported);
    }
}
