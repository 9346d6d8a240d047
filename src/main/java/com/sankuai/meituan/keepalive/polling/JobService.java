/*
 * Runs the polling jobs the system JobScheduler hands over. Each job reads its repeat interval
 * from the job extras and triggers a wakeup for its job id. For a positive interval, it also asks
 * PollingJobManager to schedule the next run. The service puts itself in the foreground both when
 * it is created and on every start command.
 */
package com.sankuai.meituan.keepalive.polling;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.PersistableBundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.util.ForegroundServiceHelper;

@TargetApi(21)
public class JobService extends android.app.job.JobService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14773784)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14773784);
            return;
        }
        super.onCreate();
        // Called in both onCreate and onStartCommand with the same id and channel, so the service
        // is foregrounded whichever entry point runs first.
        ForegroundServiceHelper.startForegroundWithId("JobService", this, 0, "wm_notification_normal");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, 5872158)) {
            return (int) PatchProxy.accessDispatch(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, 5872158);
        }
        ForegroundServiceHelper.startForegroundWithId("JobService", this, 0, "wm_notification_normal");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 15672386)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 15672386);
        }
        int jobId = params.getJobId();

        KeepAliveUtils.logInfoWithTag("JobService", getClass().getSimpleName() + " onStartJob");
        // Stays 0 when the extras are missing, lack the key or cannot be read, which turns this
        // into a one-shot run with no rescheduling.
        long interval = 0;
        PersistableBundle bundle = params.getExtras();
        try {
            if (null != bundle) {
                interval = bundle.getLong("interval", 0);
            }
        } catch (Throwable e) {
            KeepAliveUtils.logError("jobSchedule getLong err", e);
        }

        KeepAliveUtils.logInfo("doJob by jobSchedule: " + jobId + " interval:" + interval);
        // The wakeup fires for every job before any rescheduling. For example, interval 60000
        // schedules the next run, while 0 only fires this wakeup.
        KeepAliveUtils.scheduleWakeup(jobId, interval);
        if (interval > 0) {
            PollingJobManager.startScheduleJob(getApplicationContext(), jobId, interval);
        }
        // false tells the scheduler the work ended on return, so jobFinished is never expected for
        // this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 4776616)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 4776616);
        }
        KeepAliveUtils.logInfo("onStopJob, jobId: " + params.getJobId());
        // false requests no retry of the stopped job.
        return false;
    }
}
