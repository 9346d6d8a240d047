// Stand-in for the ride base SDK's date helper: a day's start, and a date and time of day as the
// ride pages write them.
package com.meituan.android.qcsc.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    public static Date getDateOnly(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /** The date in the pattern given, or as "M月d日 " where it is empty. */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "M月d日 " : pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }
}
