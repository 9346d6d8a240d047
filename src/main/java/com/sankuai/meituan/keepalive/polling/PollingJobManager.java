/*
 * Schedules wake-ups for a numeric job id through two channels at once: an exact wakeup alarm that
 * starts JobServiceCompat with an alarm action, and, on API 23 and above, a JobScheduler job for
 * JobService that carries the interval in its extras. startScheduleJob is the entry point: it
 * rejects id -1, stops any existing schedule for the id, then startSchedule records the id and a
 * timestamped JobEntry before arming both channels. Alarm set and cancel run on a TaskExecutor
 * background thread, and job schedule and cancel are posted through KeepAliveManager, so the
 * system-side changes happen after these methods return. scheduleAllDeadJobs re-arms every
 * recorded entry older than four intervals. Every catch block here swallows the error when
 * KeepAliveUtils.isSafeMode() is true and rethrows it otherwise.
 */
package com.sankuai.meituan.keepalive.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveManager;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;
import com.sankuai.meituan.keepalive.util.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class PollingJobManager {
    /**
     * Shared by every method below: when PatchProxy.isSupport reports a replacement for the
     * method's numeric key, accessDispatch runs that instead and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ids with an active schedule: added in startSchedule and removed in stopSchedule.
     */
    public static final HashSet<Integer> scheduledIds = new HashSet<>();
    /**
     * One entry per id holding its start time and interval; a new schedule for the same id
     * replaces the entry, and scheduleAllDeadJobs reads it to find stale jobs.
     */
    public static Map<Integer, JobEntry> jobEntries = new HashMap<>();

    /**
     * The action is the only thing that tells the receiving service which channel fired; id and
     * interval travel as the job_id and job_intent_interval extras.
     */
    public static Intent buildServiceIntent(Context context, int jobId, long interval, String action) {
        Object[] args = {context, jobId, interval, action};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8100750)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8100750);
        }
        Intent service = new Intent(context, JobServiceCompat.class);
        service.setAction(action);
        service.putExtra("job_id", jobId);
        service.putExtra("job_intent_interval", interval);
        return service;
    }

    public static PendingIntent buildServicePendingIntent(Context context, int jobId, long interval, String action) {
        Object[] args = {context, jobId, interval, action};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15937636)) {
            return (PendingIntent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15937636);
        }
        // The job id doubles as the request code, so each id gets its own PendingIntent.
        // PendingIntent matching ignores extras, so one built with interval 0 still matches one
        // built with the real interval, and FLAG_UPDATE_CURRENT swaps in the new extras.
        return PendingIntent.getService(context, jobId, buildServiceIntent(context, jobId, interval, action),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Does not cancel anything itself; startScheduleJob calls stopSchedule first. The bookkeeping
     * is written before either channel is armed, so the entry exists even if arming later fails in
     * safe mode.
     */
    public static void startSchedule(final Context context, final int id, final long interval) {
        Object[] args = {context, id, interval};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14354490)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14354490);
            return;
        }
        scheduledIds.add(id);
        jobEntries.put(id, new JobEntry(id, System.currentTimeMillis(), interval));
        KeepAliveUtils.logInfoWithTag("JobManager", "realStartSchedule id:" + id + " interval:" + interval);
        // The alarm is armed off the calling thread, while scheduleJobService runs here and only
        // posts the final schedule call.
        TaskExecutor.getInstance().execute(TaskExecutor.ThreadType.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                scheduleAlarm(context, id, interval);
            }
        });
        scheduleJobService(context, id, interval);
    }

    /**
     * Both cancellations are handed to other threads, so the id and its entry are removed before
     * the system alarm and job are actually cancelled.
     */
    public static void stopSchedule(Context context, int id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9040877)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9040877);
            return;
        }
        KeepAliveUtils.logInfoWithTag("JobManager", "realStopSchedule id: " + id);
        stopJobServiceSchedule(context, id);
        stopAlarmSchedule(context, id);
        scheduledIds.remove(id);
        jobEntries.remove(id);
    }

    /**
     * Cancels the JobScheduler job for this id; used for both stop and restart.
     */
    public static void cancelJobScheduler(Context context, int id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14691203)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14691203);
            return;
        }
        try {
            final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(id);
        } catch (Exception e) {
            if (KeepAliveUtils.isSafeMode()) {
                KeepAliveUtils.logError("JobManager", e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Scheduling a JobInfo whose id is already scheduled replaces the existing job, so a restart
     * needs no separate cancel for correctness.
     */
    public static void scheduleJobScheduler(Context context, JobInfo jobInfo) {
        Object[] args = {context, jobInfo};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8422753)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8422753);
            return;
        }
        try {
            final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(jobInfo);
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "safe_schedule_job", e.getMessage());
            if (KeepAliveUtils.isSafeMode()) {
                KeepAliveUtils.logError("JobManager", e);
            } else {
                throw e;
            }
        }
    }

    public static void cancelAlarmManager(Context context, int id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3990129)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3990129);
            return;
        }
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Interval 0 is enough here because extras do not take part in PendingIntent matching;
            // only the id and the alarm action decide which alarm is cancelled.
            alarmManager.cancel(buildAlarmIntent(context, id, 0));
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "stop_alarm_schedule", e.getMessage());
            // Unlike the other handlers, safe mode swallows this failure without calling logError;
            // only the sniffer event above records it.
            if (KeepAliveUtils.isSafeMode()) {
            } else {
                throw e;
            }
        }
    }

    /**
     * Arms a single exact alarm that fires once. For example, interval 60000 fires 60 s of elapsed
     * time from now, a clock that keeps counting through deep sleep.
     */
    public static void setAlarmManager(Context context, int id, long interval) {
        Object[] args = {context, id, interval};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9947936)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9947936);
            return;
        }
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = null;
        try {
            pendingIntent = buildAlarmIntent(context, id, interval);
            // Cancelling first clears any alarm still pending for this id before the new one is
            // set.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "alarmmanager_cancel", e.getMessage());
            KeepAliveUtils.logError("JobManager", e);
            if (KeepAliveUtils.isSafeMode()) {
            } else {
                throw e;
            }
        }

        // Null only when buildAlarmIntent itself threw and safe mode swallowed it. If only the
        // cancel failed, the alarm is still set.
        if (pendingIntent == null) {
            return;
        }

        KeepAliveUtils.logInfoWithTag("JobManager", "setAlarm, interval: " + interval);
        try {
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older
            // versions use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + interval, pendingIntent);
            }
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "alarmmanager_set", e.getMessage());
            KeepAliveUtils.logException(e);
            if (KeepAliveUtils.isSafeMode()) {
            } else {
                throw e;
            }
        }
    }

    /**
     * Does nothing below API 23, where the alarm is the only channel. The try covers only builder
     * setup and posting; builder.build() and the schedule call run later inside the posted
     * runnable, so their exceptions are not caught here.
     */
    public static void scheduleJobService(final Context context, int id, long interval) {
        Object[] args = {context, id, interval};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6821499)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6821499);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeepAliveUtils.logInfoWithTag("JobManager", "set jobSchedule id: " + id + ", interval: " + interval);
            try {
                final JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(context, JobService.class));
                // The job cannot run before one full interval has passed, matching the alarm's
                // delay.
                builder.setMinimumLatency(interval);
                if (KeepAliveUtils.isOverrideDeadlineEnabled()) {
                    // Caps the wait at interval plus 30 s; for example, interval 60000 means the
                    // job must run by 90000 ms.
                    builder.setOverrideDeadline(interval + 30000);
                }
                PersistableBundle bundle = new PersistableBundle();
                // The interval goes into the job's extras so the job side can read it back.
                bundle.putLong("interval", interval);
                builder.setExtras(bundle);

                KeepAliveManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        scheduleJob(context, builder.build());
                    }
                });
            } catch (Exception e) {
                SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "schedule_by_jobservice",
                        e.getMessage());
                if (KeepAliveUtils.isSafeMode()) {
                    KeepAliveUtils.logInfoWithTag("JobManager", "set jobSchedule err:" + e);
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * Thin delegate; stopJobServiceSchedule's posted runnable calls this.
     */
    public static void cancelJob(Context context, final int id) {
        cancelJobScheduler(context, id);
    }

    public static void cancelAlarm(Context context, final int id) {
        cancelAlarmManager(context, id);
    }

    public static void scheduleJob(Context context, final JobInfo job) {
        scheduleJobScheduler(context, job);
    }

    /**
     * All alarms share one action and differ only by id as request code, which is what lets
     * cancelAlarmManager find them.
     */
    public static PendingIntent buildAlarmIntent(Context context, int id, long interval) {
        Object[] args = {context, id, interval};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12995249)) {
            return (PendingIntent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12995249);
        }
        return buildServicePendingIntent(context, id, interval, "com.sankuai.meituan.ACTION_DO_ALARM_JOB");
    }

    public static void scheduleAlarm(Context context, int id, long interval) {
        setAlarmManager(context, id, interval);
    }

    /**
     * A job counts as dead when its last schedule is older than four intervals, regardless of
     * whether it actually ran.
     */
    public static void scheduleAllDeadJobs(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16649622)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16649622);
            return;
        }
        KeepAliveUtils.logInfoWithTag("JobManager", "startScheduleAllDeadJob: ");
        if (jobEntries.size() > 0) {
            // Iterates over a copy because startScheduleJob removes and re-inserts the same key in
            // jobEntries, which would break a live iteration over the HashMap.
            for (JobEntry entry : new ArrayList<>(jobEntries.values())) {
                if (entry.isExpired()) {
                    KeepAliveUtils.logInfoWithTag("JobManager", "real startScheduleAllDeadJob " + entry.id);
                    SnifferLogger.logModuleEvent("schedule_dead_job", "schedule_dead_job");
                    startScheduleJob(context, entry.id, entry.interval);
                }
            }
        }
    }

    /**
     * Id -1 is rejected: in safe mode it is dropped after a sniffer event, otherwise an
     * IllegalArgumentException is thrown. Stopping before starting makes a restart replace the old
     * alarm, job and entry, and resets the entry's start time to now.
     */
    public static void startScheduleJob(Context context, int id, long interval) {
        Object[] args = {context, id, interval};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11726765)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11726765);
            return;
        }
        KeepAliveUtils.logInfoWithTag("JobManager", "startScheduleJob id: " + id + ", interval: " + interval);
        if (id == -1) {
            SnifferLogger.logDetailedEvent("keepalive", "schedule_job", "start_schedule_job");
            if (KeepAliveUtils.isSafeMode()) {
                return;
            } else {
                throw new IllegalArgumentException("jobId illegal:" + id);
            }
        }
        stopSchedule(context, id);
        startSchedule(context, id, interval);
    }

    public static void stopAlarmSchedule(final Context context, final int id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12398566)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12398566);
            return;
        }
        KeepAliveUtils.logInfoWithTag("JobManager", "stopAlarmSchedule with id: " + id);
        // Cancellation runs on a background thread, so the alarm may still fire briefly after this
        // returns.
        TaskExecutor.getInstance().execute(TaskExecutor.ThreadType.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                cancelAlarm(context, id);
            }
        });
    }

    public static void stopJobServiceSchedule(final Context context, final int id) {
        Object[] args = {context, id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10467375)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10467375);
            return;
        }
        KeepAliveUtils.logInfoWithTag("JobManager", "stopJobServiceSchedule with id: " + id);
        try {
            // Posting can throw, and only that failure is caught here; a failure inside cancelJob
            // is handled by cancelJobScheduler on the posting thread.
            KeepAliveManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    cancelJob(context, id);
                }
            });
        } catch (Exception e) {
            SnifferLogger.logDetailedEventWithTag("keepalive", "schedule_job", "stop_jobservice_schedule",
                    e.getMessage());
            if (KeepAliveUtils.isSafeMode()) {
                KeepAliveUtils.logError("JobManager", e);
            } else {
                throw e;
            }
        }
    }

    /**
     * Holds what scheduleAllDeadJobs needs to decide whether an id has gone stale.
     */
    public static class JobEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer id;
        /**
         * Wall-clock milliseconds from System.currentTimeMillis, so a change to the device clock
         * shifts how old an entry appears.
         */
        public long startTime;
        public long interval;

        public JobEntry(Integer id, long startTime, long interval) {
            Object[] args = {id, startTime, interval};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16330107)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16330107);
                return;
            }
            this.id = id;
            this.startTime = startTime;
            this.interval = interval;
        }

        // A job counts as dead once more than four intervals have passed since it was scheduled.
        public boolean isExpired() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11401744)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11401744);
            }
            // With interval 60000, an entry started at time t expires only when more than 240000
            // ms have passed; exactly 240000 is not yet expired. The multiply is done in long, so
            // large intervals do not wrap.
            return System.currentTimeMillis() - startTime > interval * 4L;
        }
    }
}
