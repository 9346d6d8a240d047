/*
 * Keeps a polling service in the foreground and dispatches work by the action of each start
 * intent. onCreate shows the configured notification or a helper fallback. When the first flag and
 * a locator are available, it builds a timer-driven location loader, then starts polling. Each
 * start command re-enters the foreground, starts or stops the loader based on isServiceRunning(),
 * and then either schedules a job, fires an alarm wakeup and reschedules, or reschedules all dead
 * jobs. The custom notification and the dead-job path need KeepAliveManager to hold a config
 * already.
 */
package com.sankuai.meituan.keepalive.polling;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveManager;
import com.sankuai.meituan.keepalive.KeepAliveUtils;
import com.sankuai.meituan.keepalive.sniffer.SnifferLogger;
import com.sankuai.meituan.keepalive.util.ForegroundServiceHelper;
import com.sankuai.meituan.keepalive.util.NotificationChannelHelper;
import com.sankuai.meituan.keepalive.util.PollingStarter;
import com.sankuai.meituan.keepalive.wrapper.NotificationConfig;

public class JobServiceCompat extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = JobServiceCompat.class.getSimpleName();

    /**
     * Created only in onCreate when the flag and a locator allow it; while it is null, the
     * location branch of onStartCommand is skipped.
     */
    private Loader<Location> locationRequest;
    /**
     * Flag value captured in onCreate; onDestroy reads it to decide whether to stop the loader.
     */
    private boolean locationEnabled = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is driven only through start commands.
        return null;
    }


    /**
     * Tries the notification built from KeepAliveManager's config first, and falls back to
     * ForegroundServiceHelper when there is no config or no notification.
     */
    private void startForegroundNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2265977)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2265977);
            return;
        }
        try {
            NotificationConfig config = KeepAliveManager.getInstance().getConfig();
            if (config != null) {
                Notification notification = config.buildNotification(getApplicationContext());

                if (notification != null) {
                    // On Android 8 and later, the channel must exist before startForeground posts
                    // a notification on it.
                    NotificationChannelHelper.ensureNotificationChannel(getApplicationContext(), "wm_notification_poll");

                    // The same id, -37201, is passed to every foreground call in this class.
                    this.startForeground(-37201, notification);
                    KeepAliveUtils.logInfoWithTag(TAG, "ServiceForegroundHelper.startForeground");
                } else {
                    ForegroundServiceHelper.startForegroundWithId(TAG, this, -37201, "wm_notification_poll");
                    KeepAliveUtils.logInfoWithTag(TAG, "ServiceForegroundHelper.startForeground with no notification");
                }
            } else {
                ForegroundServiceHelper.startForegroundWithId(TAG, this, -37201, "wm_notification_poll");
                KeepAliveUtils.logInfoWithTag(TAG, "ServiceForegroundHelper.startForeground with no config");
            }
        } catch (Exception e) {
            // Failures are tracked and logged but do not stop onCreate, so location setup and
            // polling still go ahead.
            SnifferLogger.logDetailedEventWithTag("keepalive", "job_service_compat", "start_Foreground", e.getMessage());
            KeepAliveUtils.logError(TAG, e);
        }

    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13240064)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13240064);
            return;
        }
        super.onCreate();
        startForegroundNotification();

        locationEnabled = KeepAliveUtils.isFlagOneEnabled();
        if (locationEnabled) {
            if (KeepAliveUtils.getLocator() != null) {
                com.meituan.android.common.locate.loader.LoadConfigImpl loadConfig = new com.meituan.android.common.locate.loader.LoadConfigImpl();
                loadConfig.set("deliverInterval", "180000");
                // The loader is created but not started here; onStartCommand decides when it runs.
                locationRequest = com.meituan.android.privacy.aop.LocationLoaderFactoryProxy.createLocationLoader(new LocationLoaderFactoryImpl(KeepAliveUtils.getLocator()), getApplicationContext(), LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                // The listener only logs that a location arrived and stores nothing.
                locationRequest.registerListener(0, new Loader.OnLoadCompleteListener<Location>() {
                    @Override
                    public void onLoadComplete(Loader<Location> loader, Location location) {
                        if (location != null) {
                            KeepAliveUtils.logInfoWithTag(TAG, "result on Location");
                        }
                    }
                });
            }
        }
        // Polling starts once per service creation, after the foreground and location setup.
        PollingStarter.startPolling(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14707852)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14707852);
            return;
        }
        KeepAliveUtils.logInfoWithTag(TAG, "onDestroy: destroy JobServiceCompat");
        if (locationEnabled) {
            // Stops the loader only if it exists and is running, so a destroy before any start
            // command has nothing to stop.
            if (locationRequest != null && locationRequest.isStarted()) {
                locationRequest.stopLoading();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent mintent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{mintent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, 4612796)) {
            return (int) PatchProxy.accessDispatch(new Object[]{mintent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, 4612796);
        }
        // The foreground state is re-entered on every start command, not only in onCreate.
        ForegroundServiceHelper.startForegroundWithId(TAG, this, -37201, "wm_notification_poll");

        // The loader runs only while isServiceRunning() is false: a started loader is stopped once
        // it reports true, and an idle loader is started while it reports false. Nothing happens
        // when the loader was never built, the flag is off or no locator is set.
        if (locationRequest != null) {
            if (locationEnabled) {
                if (KeepAliveUtils.getLocator() != null) {
                    if (locationRequest.isStarted()) {
                        if (KeepAliveUtils.isServiceRunning()) {
                            locationRequest.stopLoading();
                        }
                    } else {
                        if (!KeepAliveUtils.isServiceRunning()) {
                            locationRequest.startLoading();
                        }
                    }
                }
            }
        }
        // A null intent, which a sticky service can get on restart, yields a null action and falls
        // through to the dead-job branch.
        final String action = mintent == null ? null : mintent.getAction();

        KeepAliveUtils.logInfoWithTag(TAG, getClass().getSimpleName() + " onStartCommand ＋ action ＝ " + action);
        KeepAliveUtils.logInfoWithTag(TAG, "action:" + action);
        if ("com.sankuai.meituan.ACTION_SCHEDULE_JOB".equals(action)) {
            // Missing extras default to -1 for both the job id and the interval, and are passed to
            // startScheduleJob as they are.
            int jobId = mintent.getIntExtra("job_id", -1);
            long interval = mintent.getLongExtra("job_intent_interval", -1);
            KeepAliveUtils.logInfoWithTag(TAG, "alarm schedule job,interval:" + interval);

            PollingJobManager.startScheduleJob(getApplicationContext(), jobId, interval);
        } else if ("com.sankuai.meituan.ACTION_DO_ALARM_JOB".equals(action)) {
            final int jobId = mintent.getIntExtra("job_id", -1);

            long interval = mintent.getLongExtra("job_intent_interval", -1);
            // Unlike the schedule branch, the wakeup always fires and rescheduling needs a
            // positive interval; a missing interval gives -1, so only the wakeup runs.
            KeepAliveUtils.scheduleWakeup(jobId, interval);
            if (interval > 0) {
                try {
                    // A scheduling failure is tracked and swallowed, so the start command still
                    // completes.
                    PollingJobManager.startScheduleJob(getApplicationContext(), jobId, interval);
                } catch (Exception e) {
                    SnifferLogger.logDetailedEventWithTag("keepalive", "job_service_compat", "start_schedule_action_do_alarm_job", e.getMessage());
                }
            }
        } else {
            NotificationConfig config = KeepAliveManager.getInstance().getConfig();
            // Any other action, including none, reschedules all dead jobs, but only after init()
            // has stored a config that allows ongoing notifications.
            if (config != null && config.isOngoingAllowed()) {
                PollingJobManager.scheduleAllDeadJobs(getApplicationContext());
            }
        }

        // The base Service result is START_STICKY for current targets, so the system may restart
        // the service later with a null intent.
        return super.onStartCommand(mintent, flags, startId);
    }
}
