/*
 * Follows the location report alarm from its first scheduling to its rescheduling. Reporting is
 * enabled with a 60000 ms interval in the config preferences, then the log and the reporter are
 * started. The first scheduled alarm must target the receiver. Firing it empties the schedule, and
 * once the main looper and the executor's handler have drained, exactly one alarm must be set one
 * interval after now. awaitIdle is how the test waits for work queued on handlers that run on
 * other threads.
 */
package com.meituan.android.common.locate.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Handler;
import android.os.SystemClock;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.remote.RemoteConfig;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoReceiverTest {

    /**
     * Posts a latch countdown behind everything already queued on the handler, so returning means
     * that earlier work has run; fails if this takes more than ten seconds.
     */
    private static void awaitIdle(Handler handler) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void theReportAlarmReachesTheReceiverWhichSchedulesTheNextReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Enables reporting and sets the interval before the reporter starts, since the next
        // alarm's time is checked against this value.
        ConfigCenter.getConfigSharePreference(app).edit().putBoolean("enable_report", true).putLong("interval", 60000L).commit();
        // the location module's start: its log, then the reporter that registers the receiver and sets the alarm
        Alog.init(app, new RemoteConfig(), null);
        LocationInfoReporter.startReportAlarmNew(app);
        // The alarm is looked for only after the fake main thread's handler has run what
        // startReportAlarmNew queued.
        awaitIdle(FakeMainThread.getInstance().getHandler());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(LocationInfoReceiver.class.getName(), shadowOf(first.operation).getSavedIntent().getComponent().getClassName());

        alarms.fireAlarm(first);
        // fireAlarm takes the alarm off the schedule, so an empty list here shows that the next
        // one is not set until the receiver's work has run.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        ShadowLooper.idleMainLooper();
        awaitIdle(LocateExecutor.getInstance().handler);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // With a 60000 ms interval, an alarm set at elapsed time 1000 must trigger at 61000; the
        // test clock does not move between the set and this check, so the sum must match exactly.
        assertEquals(SystemClock.elapsedRealtime() + 60000L, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
