/*
 * Runs a JobScheduler job with the fixed id 102 that, each time it fires, starts JobServiceCompat
 * through ForegroundServiceHelper. scheduleWakeUp cancels any existing job 102 and schedules a
 * fresh one. On API 24 and above this is a one-shot job due at exactly 120 s that onStartJob
 * re-queues through jobFinished with reschedule set; below that it is a periodic 120 s job. On API
 * 26 and above, onCreate and onStartCommand both call
 * ForegroundServiceHelper.startForegroundWithId.
 */
package com.sankuai.meituan.keepalive.polling;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.util.ForegroundServiceHelper;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PollingWakeUpJobService extends android.app.job.JobService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void scheduleWakeUp(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4069875)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4069875);
            return;
        }
        if (context == null) {
            return;
        }
        try {
            final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Cancelling first makes sure the new settings replace whatever job 102 was pending.
            scheduler.cancel(102);
            JobInfo.Builder builder = new JobInfo.Builder(102, new ComponentName(context, PollingWakeUpJobService.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Minimum latency and deadline are both 120000 ms, so the job becomes due exactly
                // two minutes out. The 30 s linear backoff applies when onStartJob asks for a
                // reschedule.
                long delay = 120000;
                builder.setMinimumLatency(delay);
                builder.setOverrideDeadline(delay);
                builder.setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR);
            } else {
                builder.setPeriodic(120000);
            }
            int code = scheduler.schedule(builder.build());
            // RESULT_FAILURE is 0 and RESULT_SUCCESS is 1, so this catches a rejected schedule;
            // the failure is only logged.
            if (code <= JobScheduler.RESULT_FAILURE) {
                KeepAliveUtils.logInfoWithTag("PollingWakeUpJobService", "schedule PollingWakeUpJobService failed, code: " + code);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11238342)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11238342);
            return;
        }
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundServiceHelper.startForegroundWithId("PollingWakeUpJobService", this, 0, "wm_notification_normal");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object[] args = {intent, flags, startId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15044523)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15044523);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundServiceHelper.startForegroundWithId("PollingWakeUpJobService", this, 0, "wm_notification_normal");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Object[] args = {jobParameters};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13370293)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13370293);
        }
        KeepAliveUtils.logInfoWithTag("PollingWakeUpJobService", "onStartJob for guard JobServiceCompat");
        Intent intent = new Intent(this, JobServiceCompat.class);
        boolean success = true;
        try {
            // An Exception from starting JobServiceCompat is logged and the job still completes;
            // the outer block only rethrows other Throwables unchanged.
            try {
                ForegroundServiceHelper.startServiceCompat("PollingWakeUpJobService", this, intent);
            } catch (Exception e) {
                KeepAliveUtils.logError("PollingWakeUpJobService", e);
            }
        } catch (Throwable e) {
            throw e;
        }
        try {
            // Below API 24 the periodic job recurs by itself, so this returns false. On API 24 and
            // above, jobFinished with reschedule true re-queues the one-shot job under the 30 s
            // backoff, and then true is returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return false;
            } else {
                jobFinished(jobParameters, true);
                return success;
            }
        } catch (Exception e) {
            KeepAliveUtils.logError("PollingWakeUpJobService", e);
            return success;
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the system does not reschedule the job when it stops it early.
        return false;
    }
}
