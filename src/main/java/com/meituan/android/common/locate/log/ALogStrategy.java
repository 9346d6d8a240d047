/*
 * Enforces a daily quota and a six-hour spacing rule for log uploads, with the state kept in the
 * shared configuration preferences. Every public method first calls refreshRestrictAndCounter,
 * which loads the stored count and timestamp into the static fields and zeroes the count when the
 * stored timestamp is not from today. isNeedUploadCompulsory and isUploadNumPermitted answer
 * questions from those values. onReportSuccess adds the number of uploaded files to the count and
 * stamps the current time. The static fields act as a cache, and the preferences carry the state
 * between calls.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.CrashReporter;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Calendar;

public class ALogStrategy {
    private static final String PREF_KEY_HAS_REPORT_TIME = "locate_alog_has_report_time";
    private static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "locate_alog_last_report_stample";
    private static final String TAG = "ALogStrategy ";
    /**
     * Cached copies of the two preference values. Each public method reloads them before use, so
     * these fields are only valid right after a refresh.
     */
    private static int mHasReportNumber;
    private static long mLastReportTimeStample;
    /**
     * Six hours in milliseconds (6 × 60 × 60 × 1000).
     */
    private static final long UPLOAD_TIME_GAP_LIMIT = 21600000;

    public static final int DEFAULT_MAX_UPLOAD_NUMBER = 50;

    static {
        mHasReportNumber = 0;
        mLastReportTimeStample = 0;
    }

    public ALogStrategy() {
    }

    /**
     * Adds count to the cached daily total and writes both the total and the current time back.
     * The timestamp therefore marks the latest successful report and restarts the six-hour gap.
     */
    private static void increaseCounter(Context context, int count) {
        mHasReportNumber += count;
        LogUtils.d("ALogStrategy today uploaded num:" + mHasReportNumber);
        SharedPreferences preferences = ConfigCenter.getConfigSharePreference(context);
        if (preferences != null) {
            preferences.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
            preferences.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, System.currentTimeMillis()).apply();
        }
    }

    /**
     * True when nothing has been reported today, or when the last report is more than six hours
     * old. False only when today's count is positive and the last report falls within six hours.
     */
    public static boolean isNeedUploadCompulsory(Context context) {
        boolean result = true;
        if (!isTodayHasUploaded(context)) {
            return result;
        } else if (isUploadTimeGapLongEnough(context)) {
            return result;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * A zero timestamp means nothing was ever stored and counts as not today. Otherwise the year
     * and the day of year must both match the local calendar now. Any exception is logged and also
     * treated as not today.
     */
    private static boolean isTheTimeToday(long timeMillis) {
        boolean result = true;
        if (timeMillis == 0) {
            result = false;
        } else {
            try {
                Calendar now = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
                        || now.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                    result = false;
                }
            } catch (Throwable throwable) {
                LogUtils.log(CrashReporter.class, throwable);
                result = false;
            }
        }
        return result;
    }

    private static boolean isTodayHasUploaded(Context context) {
        boolean result = true;
        refreshRestrictAndCounter(context);
        if (mHasReportNumber <= 0) {
            result = false;
        }
        return result;
    }

    /**
     * The limit comes from the alog_upload_limit preference and defaults to 50. The comparison is
     * strict, so with a limit of 50 a count of 50 is still permitted and 51 is not.
     */
    public static boolean isUploadNumPermitted(Context context) {
        boolean result = true;
        refreshRestrictAndCounter(context);
        int limit = ConfigCenter.getConfigSharePreference(context).getInt("alog_upload_limit", 50);
        LogUtils.d("ALogStrategy has reported:" + mHasReportNumber + " limit:" + limit);
        if (mHasReportNumber > limit) {
            result = false;
        }
        return result;
    }

    private static boolean isUploadTimeGapLongEnough(Context context) {
        boolean result = true;
        refreshRestrictAndCounter(context);
        LogUtils.d("ALogStrategy isUploadTimeGapLongEnough");
        // Example: with the last report at 08:00 this stays false until just after 14:00. After a
        // day rollover the refresh sets the timestamp to now, but by then isTodayHasUploaded
        // already returns false.
        if (System.currentTimeMillis() - mLastReportTimeStample > UPLOAD_TIME_GAP_LIMIT) {
            return result;
        } else {
            result = false;
        }
        return result;
    }

    public static void onReportSuccess(Context context, int count) {
        // Refreshing first zeroes any count left from an earlier day, so the new count is added to
        // today's total only.
        refreshRestrictAndCounter(context);
        LogUtils.d("ALogStrategy file upload num:" + count);
        increaseCounter(context, count);
    }

    // Loads the counter from preferences and resets it when the last report was not today.
    private static void refreshRestrictAndCounter(Context context) {
        if (context != null) {
            SharedPreferences preferences = ConfigCenter.getConfigSharePreference(context);
            if (preferences != null) {
                mHasReportNumber = preferences.getInt(PREF_KEY_HAS_REPORT_TIME, 0);
                mLastReportTimeStample = preferences.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0);
                // This branch also runs when no timestamp was stored, so the very first call
                // writes a count of zero and the current time.
                if (!isTheTimeToday(mLastReportTimeStample)) {
                    mHasReportNumber = 0;
                    preferences.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
                    mLastReportTimeStample = System.currentTimeMillis();
                    preferences.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, mLastReportTimeStample).apply();
                }
            }
        }
    }
}
