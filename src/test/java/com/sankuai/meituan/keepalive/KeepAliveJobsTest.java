/*
 * Robolectric tests cover the keep-alive module's screen-state activity, setting-guide list,
 * notification listener, job and alarm polling, stalled-job rescheduling and delayed executor.
 * Before each test the starter is configured with a notification config, a logger whose metrics
 * land in a shared list, and a location provider that reports location as off but reporting as on.
 * Job and alarm scheduling may complete later than the call that asks for it, so those tests poll
 * with a bounded wait that also drains the main looper.
 */
package com.sankuai.meituan.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.locate.Locator;
import com.sankuai.keepalive.IdRes2;
import com.sankuai.meituan.keepalive.polling.JobService;
import com.sankuai.meituan.keepalive.polling.JobServiceCompat;
import com.sankuai.meituan.keepalive.polling.PollingJobManager;
import com.sankuai.meituan.keepalive.polling.PollingWakeUpJobService;
import com.sankuai.meituan.keepalive.product.SettingGuide;
import com.sankuai.meituan.keepalive.product.SettingGuidesActivity;
import com.sankuai.meituan.keepalive.util.ExecutorScheduler;
import com.sankuai.meituan.keepalive.util.PollingStarter;
import com.sankuai.meituan.keepalive.util.SettingGuideStore;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveLogger;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveStarter;
import com.sankuai.meituan.keepalive.wrapper.LocationProvider;
import com.sankuai.meituan.keepalive.wrapper.NotificationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveJobsTest {
    /**
     * Each logged metric is kept as "key:value". For example, key 101 with value 60000 becomes
     * "101:60000". The copy-on-write list allows adds and reads from different threads without
     * locking.
     */
    private final List<String> metrics = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The channel id returned here is the text the notification-listener test expects in its
        // foreground notification. The reporting flag set to true below is what the wake-up job
        // test depends on.
        KeepAliveStarter.startDefault(app, new NotificationConfig() {
            public Notification buildNotification(Context context) { return null; }
            public String getChannelId() { return "运行中"; }
            public String getChannelName() { return "Phoenix"; }
            public boolean isEnabled() { return true; }
            public boolean isDebugMode() { return true; }
        }, new KeepAliveLogger() {
            public void logInfo(String key, String value) { }
            public void logError(String key, Throwable error) { }
            public void logMetric(int key, long value) { metrics.add(key + ":" + value); }
            public void flush() { }
        }, new LocationProvider() {
            public boolean isLocationEnabled() { return false; }
            public boolean isLocationAllowed() { return false; }
            public boolean isLocationReporting() { return true; }
            public Locator getLocator() { return null; }
        }, null, null);
    }

    /**
     * The loop waits up to 500 rounds of 20 ms, about 10 seconds, for the job id to become
     * pending. It idles the main looper each round so posted work can run, and returns null if the
     * job never appears.
     */
    private static JobInfo waitForJob(Context context, int id) throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (int i = 0; i < 500 && scheduler.getPendingJob(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return scheduler.getPendingJob(id);
    }

    @Test
    public void screenOffOpensKeepAliveActivityAndScreenOnClosesIt() {
        KeepAliveActivity.registerScreenBroadcastReceiver(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-off broadcast must have started the keep-alive activity. Its launch intent is
        // reused to build that same activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KeepAliveActivity.class.getName(), started.getComponent().getClassName());

        KeepAliveActivity activity = Robolectric.buildActivity(KeepAliveActivity.class, started).setup().get();
        // The screen-on broadcast is sent only after the activity is set up, and it must leave
        // that activity finishing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingGuidesListsStoredGuides() {
        SettingGuide guide = new SettingGuide();
        guide.id = "999";
        guide.title = "允许后台运行";
        // The store is filled before the activity is created so its list adapter sees exactly the
        // one stored guide.
        SettingGuideStore.setSettingGuides(new ArrayList<>(Collections.singletonList(guide)));
        SettingGuidesActivity activity = Robolectric.buildActivity(SettingGuidesActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(IdRes2.lv_setting_guides);
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 is built with no recycled view, and its title view is then read.
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(IdRes2.tv_title);
        assertEquals("允许后台运行", title.getText().toString());
    }

    @Test
    public void notificationListenerRunsInForeground() {
        // Resolving the listener action within the app's own package confirms the manifest binds
        // this service to it.
        Intent intent = new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName());
        assertEquals(MyNotificationListenerService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's text equals the channel id from setUp.
        assertEquals("运行中", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pollingSchedulesJobServiceWithInterval() throws InterruptedException {
        // This schedules job id 100 with a 60000 ms interval. The pending job carries that
        // interval in its extras and a maximum delay of 90000 ms, which is 1.5 times the interval.
        KeepAliveStarter.schedulePolling(app, 100, 60000);
        JobInfo job = waitForJob(app, 100);
        assertNotNull(job);
        assertEquals(JobService.class.getName(), job.getService().getClassName());
        assertEquals(60000, job.getExtras().getLong("interval"));
        assertEquals(90000, job.getMaxExecutionDelayMillis());
    }

    @Test
    public void alarmJobWakesUpAndSetsNextAlarm() throws InterruptedException {
        Intent intent = new Intent(app, JobServiceCompat.class).setAction("com.sankuai.meituan.ACTION_DO_ALARM_JOB")
                .putExtra("job_id", 101).putExtra("job_intent_interval", 60000L);
        // Starting the compat service with the alarm action must log a metric keyed by the job id
        // with the interval as its value, which gives "101:60000".
        Robolectric.buildService(JobServiceCompat.class, intent).create().startCommand(0, 1);
        assertTrue(metrics.contains("101:60000"));
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // This uses the same bounded wait as waitForJob, this time for any alarm to be scheduled.
        for (int i = 0; i < 500 && shadowOf(alarmManager).peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The next alarm's pending intent repeats the same action and job id, so the alarm chain
        // continues.
        Intent next = shadowOf(shadowOf(alarmManager).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.sankuai.meituan.ACTION_DO_ALARM_JOB", next.getAction());
        assertEquals(101, next.getIntExtra("job_id", 0));
    }

    @Test
    public void wakeUpJobIsScheduledWhenReportingIsOn() throws InterruptedException {
        // Wake-up job 102 is expected here because the location provider reports that reporting is
        // on.
        PollingStarter.startPolling(app);
        JobInfo job = waitForJob(app, 102);
        assertEquals(PollingWakeUpJobService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void everyStalledJobIsScheduledAgain() {
        KeepAliveStarter.schedulePolling(app, 103, 60000);
        KeepAliveStarter.schedulePolling(app, 104, 60000);
        // Moving both start times back by 300000 ms, five minutes, makes the two jobs look
        // stalled. Rescheduling must then reset each start time to no earlier than the moment
        // taken just before the call.
        PollingJobManager.jobEntries.get(103).startTime -= 300000;
        PollingJobManager.jobEntries.get(104).startTime -= 300000;
        long before = System.currentTimeMillis();
        PollingJobManager.scheduleAllDeadJobs(app);
        assertTrue(PollingJobManager.jobEntries.get(103).startTime >= before);
        assertTrue(PollingJobManager.jobEntries.get(104).startTime >= before);
    }

    @Test
    public void scheduledTaskRunsOnlyAfterItsDelay() {
        AtomicBoolean ran = new AtomicBoolean();
        // Runnable::run executes the task on the calling thread, so only the 2 s delay decides
        // when it runs. The delay follows the main looper's clock, so the task has not run after 1
        // s of idling and has run after 2 s.
        new ExecutorScheduler(Runnable::run).schedule(() -> ran.set(true), 2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(ran.get());
    }
}
