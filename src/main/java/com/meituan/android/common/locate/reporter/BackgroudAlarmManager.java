/*
 * Schedules a one-shot broadcast to LocationInfoReceiver on the elapsed-realtime clock, based on
 * the config SharedPreferences. updateAlarm first cancels the alarm held in the static
 * pendingIntent, then re-arms only when "enable_report" is true, at now plus "interval". Each call
 * therefore replaces the earlier alarm instead of adding another. When reporting is disabled or
 * the prefs are null, a call only cancels.
 */
package com.meituan.android.common.locate.reporter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackgroudAlarmManager {
    /**
     * Request code of the PendingIntent. Using the same code and intent on every call yields the
     * same PendingIntent, so the cancel and set calls act on one alarm.
     */
    private static final int ALARMPENDINGID = 110;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first successful getBroadcast. Afterwards it still holds the last intent even
     * after a cancel, so later calls simply cancel it again.
     */
    private static PendingIntent pendingIntent = null;

    /**
     * Kept as a separate patchable method so the clock source can be replaced.
     */
    public static long getElapsedRealtime() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 15224)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 15224)).longValue();
        } else {
            return SystemClock.elapsedRealtime();
        }
    }

    public static void updateAlarm(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 15225)) {
            if (context == null) {
                LogUtils.d("BackgroudAlarmManager updateAlarm context null");
                return;
            }
            SharedPreferences configSharePreference = ConfigCenter.getConfigSharePreference(context);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (pendingIntent != null) {
                // The cancel is guarded so a failure here is only logged and rescheduling still
                // goes ahead.
                try {
                    alarmManager.cancel(pendingIntent);
                } catch (Throwable e) {
                    LogUtils.log(BackgroudAlarmManager.class, e);
                }
            }
            // The old alarm is already cancelled at this point, so returning without a new one
            // stops reports.
            if (configSharePreference == null) {
                LogUtils.d("BackgroudAlarmManager updateAlarm sharedPreferences null");
            } else if (!configSharePreference.getBoolean("enable_report", false)) {
                LogUtils.d("BackgroudAlarmManager updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + configSharePreference.getBoolean("enable_report", false));
            } else {
                long elapsedRealtime = getElapsedRealtime();
                Intent intent = new Intent(context.getApplicationContext(), LocationInfoReceiver.class);
                intent.setAction("com.meituan.android.common.locate.reporter");
                try {
                    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so an existing matching
                    // PendingIntent gets this intent's extras instead of a new one being created.
                    pendingIntent = PendingIntent.getBroadcast(context, ALARMPENDINGID, intent, 134217728);
                    // next run is the configured interval after now
                    long nextStart = configSharePreference.getLong("interval", 0L) + elapsedRealtime;
                    LogUtils.d("BackgroudAlarmManager current_time " + elapsedRealtime + " next_start " + nextStart);
                    // Type 2 is ELAPSED_REALTIME, which matches the clock used above and does not
                    // wake the device. The alarm is one-shot, so it repeats only if updateAlarm is
                    // called again.
                    alarmManager.set(2, nextStart, pendingIntent);
                } catch (Exception e) {
                    LogUtils.d("BackgroudAlarmManager exception: " + e.getMessage());
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 15225);
        }
    }
}
