/*
 * Parses, formats, shifts and compares date strings and epoch-millisecond times. It works either
 * in fixed GMT+08:00 or in the app zone that getAppTimeZone reads from the PhoenixAtom city
 * manager. All parsing and formatting goes through buildDateFormat, which hands back one
 * SimpleDateFormat per thread and resets its zone and pattern on every call, so a formatter must
 * be used before the same thread asks for another. The Calendar helpers start from getNowMillis
 * (the SNTP clock unless the debug local-time switch is on) and then overwrite that instant with
 * the given millis. parseTime reports failure as -1: convertDateFormat treats any non-positive
 * result as failure, while compareDates compares it like any other timestamp.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具类
 */
public final class DateUtils {
    /**
     * While this PatchProxy redirect reports support for a method id, that method's call is
     * forwarded and its body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each thread gets its own SimpleDateFormat, created on first use by getDateFormat and changed
     * in place afterwards. SimpleDateFormat keeps mutable parse state, so one instance must not be
     * shared across threads.
     */
    public static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    /**
     * 按东八区将日期移动指定天数
     *
     * @param date       日期
     * @param dtpType    日期时间模式
     * @param shiftCount 移动天数
     * @return 移动天数后的日期字符串
     */
    public static String shiftDate(String date, String dtpType, int shiftCount) {
        if (PatchProxy.isSupport(new Object[]{date, dtpType, new Integer(shiftCount)}, null, changeQuickRedirect, 10194823)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date, dtpType, new Integer(shiftCount)}, null, changeQuickRedirect, 10194823);
        }
        final TimeZone chinaTimeZone = getChinaTimeZone();
        // The L suffix makes the product a long, so large shift counts cannot overflow int. Days
        // are added as fixed 86400000 ms blocks; GMT+08:00 has no daylight saving, so a shift of 2
        // adds 172800000 ms and keeps the same clock time.
        final long shiftTimestamp = parseTime(date, dtpType, chinaTimeZone) + shiftCount * 86400000L;
        return formatTime(shiftTimestamp, dtpType, chinaTimeZone);
    }

    /**
     * 仅针对 yyyyMMdd 格式
     *
     * @param date1 第一个时间字符串
     * @param date2 第二个时间字符串
     * @return true if date1 < date2
     */
    public static boolean isDateBefore(String date1, String date2) {
        if (PatchProxy.isSupport(new Object[]{date1, date2}, null, changeQuickRedirect, 748620)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{date1, date2}, null, changeQuickRedirect, 748620);
        }
        // If either string is null or empty, the method returns false without parsing.
        return !TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2) && compareDates(date1, date2, "yyyyMMdd") < 0;
    }

    /**
     * 按 App 时区比较两个字符串日期大小
     *
     * @param date1   第一个时间字符串
     * @param date2   第二个时间字符串
     * @param dtpType 时间格式
     * @return 0 for date1 = date2, 1 for date1 > date2, -1 for date1 < date2
     */
    public static synchronized int compareDates(String date1, String date2, String dtpType) {
        // The method is static synchronized, so it shares the class lock with getCalendar,
        // getCurrentCalendar, parseTimeZone and getTimeZoneFromOffset, and these calls serialize
        // against one another.
        if (PatchProxy.isSupport(new Object[]{date1, date2, dtpType}, null, changeQuickRedirect, 7480682)) {
            return (int) PatchProxy.accessDispatch(new Object[]{date1, date2, dtpType}, null, changeQuickRedirect, 7480682);
        }
        // A null or empty value on either side counts as equal.
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return 0;
        }
        // Both strings are parsed in the app zone. A string that cannot be parsed becomes -1, so
        // it orders before any date after the epoch.
        long ts1 = parseTime(date1, dtpType, getAppTimeZone());
        long ts2 = parseTime(date2, dtpType, getAppTimeZone());
        if (ts1 == ts2) { // date1 == date2
            return 0;
        }
        if (ts1 > ts2) { // date1 > date2
            return 1;
        }
        // date1 < date2
        return -1;
    }

    /**
     * 格式化单位是秒的时区偏移量
     * 例如格式化时间差为 GMT+5:40，或者 GMT-11:00
     *
     * @param offsetInSecond 单位是秒的时间偏移量
     * @return 格式化后的时间
     */
    public static String formatGmtOffset(long offsetInSecond) {
        if (PatchProxy.isSupport(new Object[]{offsetInSecond}, null, changeQuickRedirect, 4724657)) {
            return (String) PatchProxy.accessDispatch(new Object[]{offsetInSecond}, null, changeQuickRedirect, 4724657);
        }
        StringBuilder sb = new StringBuilder("GMT");
        // The sign is taken before Math.abs, and zero counts as positive, giving GMT+0:00. For
        // example, 20400 gives GMT+5:40 and -39600 gives GMT-11:00.
        sb.append(offsetInSecond >= 0 ? '+' : '-');
        long absOffset = Math.abs(offsetInSecond);

        // Hours are printed without padding and minutes with two digits. Seconds below a full
        // minute are dropped, so 3659 gives GMT+1:00.
        sb.append(absOffset / 3600).append(":");

        sb.append(String.format("%02d", (absOffset % 3600) / 60));
        return sb.toString();
    }

    /**
     * 获取当前时间，调试开关打开时取系统毫秒，否则取 NTP 时间
     */
    public static long getNowMillis() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 2500155)) {
            return (long) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 2500155);
        }
        // The local clock is used only when both the debug check and the useLocalTime flag hold.
        // Otherwise time comes from SntpClock, which initTimeZoneAndSync asks to sync.
        return (DebugUtils.isDebug() && DebugUtils.useLocalTime) ? System.currentTimeMillis() : SntpClock.currentTimeMillis();
    }

    /**
     * 两个时间相差的天数，按东八区计算
     *
     * @param date1   第一个时间
     * @param date2   第二个时间
     * @param dtpType 日期字符串对应的格式
     * @return 两个时间相差的天数
     */
    public static int daysBetween(String date1, String date2, String dtpType) {
        if (PatchProxy.isSupport(new Object[]{date1, date2, dtpType}, null, changeQuickRedirect, 12583436)) {
            return (int) PatchProxy.accessDispatch(new Object[]{date1, date2, dtpType}, null, changeQuickRedirect, 12583436);
        }
        // A null or empty value on either side returns 0 without parsing.
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return 0;
        }
        long time1 = DateUtils.parseTime(date1, dtpType, getChinaTimeZone());
        long time2 = DateUtils.parseTime(date2, dtpType, getChinaTimeZone());
        // Each instant becomes a year and day-of-year in GMT+08:00. The time of day is ignored, so
        // only calendar days are counted.
        Calendar cal = DateUtils.getCalendar(time1, getChinaTimeZone());
        int year1 = cal.get(Calendar.YEAR);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        cal = DateUtils.getCalendar(time2, getChinaTimeZone());
        int year2 = cal.get(Calendar.YEAR);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        // Across years, the lengths of the years from year1 up to but not including year2 are
        // added, then the day-of-year difference places both dates. Day 360 of a 365-day year to
        // day 5 of the next year gives 365 + (5 - 360) = 10.
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap-year rule: a year divisible by 4 is a leap year, but a century
                // year counts 366 days only when divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else { // 同年
            // Within the same year this is the plain day-of-year difference, negative when date1
            // is later.
            return day2 - day1;
        }
    }

    /**
     * 转换日期字符串的格式，失败时返回空字符串
     *
     * @param dateStr   要转换的时间字符串
     * @param fromDtpType 原来时间字符串的 dtp
     * @param toDtpType   要转换成的格式
     * @return 转换后的时间字符串
     */
    public static String convertDateFormat(String dateStr, String fromDtpType, String toDtpType) {
        if (PatchProxy.isSupport(new Object[]{dateStr, fromDtpType, toDtpType}, null, changeQuickRedirect, 13460643)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateStr, fromDtpType, toDtpType}, null, changeQuickRedirect, 13460643);
        }
        // Any exception thrown on the way, as well as a failed parse, results in an empty string.
        try {
            final TimeZone chinaTimeZone = DateUtils.getChinaTimeZone();
            final long timestamp = parseTime(dateStr, fromDtpType, chinaTimeZone);
            // A parsed time of 0 or below, which includes the -1 failure value, returns an empty
            // string instead of being formatted.
            return timestamp > 0 ? formatTime(timestamp, toDtpType, chinaTimeZone) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 配置 Calendar
     *
     * @param date     时间戳
     * @param timeZone 时区
     * @return Calendar
     */
    public static synchronized Calendar getCalendar(long date, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{date, timeZone}, null, changeQuickRedirect, 9264008)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[]{date, timeZone}, null, changeQuickRedirect, 9264008);
        }
        // Starts from the current-time calendar and replaces its instant, so only the zone (null
        // falls back to the app zone) and the locale carry over.
        Calendar cal = DateUtils.getCurrentCalendar(timeZone);
        cal.setTimeInMillis(date);
        return cal;
    }

    /**
     * 获取当前的 Calendar
     *
     * @param timeZone 需要配置的时区
     * @return Calendar
     */
    public static synchronized Calendar getCurrentCalendar(TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{timeZone}, null, changeQuickRedirect, 10289296)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[]{timeZone}, null, changeQuickRedirect, 10289296);
        }
        // Week-related fields follow Locale.CHINA rather than the device locale.
        final Calendar calendar = Calendar.getInstance(timeZone == null ? getAppTimeZone() : timeZone, Locale.CHINA);
        // The starting instant comes from getNowMillis, not directly from the system clock.
        calendar.setTimeInMillis(DateUtils.getNowMillis());
        return calendar;
    }

    /**
     * 取当前线程缓存的 SimpleDateFormat，并设置时区和格式
     */
    public static SimpleDateFormat getDateFormat(String dtpType, Locale locale, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{dtpType, locale, timeZone}, null, changeQuickRedirect, 5309245)) {
            return (SimpleDateFormat) PatchProxy.accessDispatch(new Object[]{dtpType, locale, timeZone}, null, changeQuickRedirect, 5309245);
        }
        // The first call on a thread fixes the formatter's locale. Later calls on that thread
        // reset only the zone and pattern on the same object, and their locale argument is not
        // applied.
        SimpleDateFormat simpleDateFormat = formatCache.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(dtpType, locale);
            simpleDateFormat.setTimeZone(timeZone);
            formatCache.set(simpleDateFormat);
        } else {
            simpleDateFormat.setTimeZone(timeZone);
            simpleDateFormat.applyLocalizedPattern(dtpType);
        }
        // This is the thread's shared instance, and the next call to getDateFormat on the same
        // thread reconfigures it.
        return simpleDateFormat;
    }

    /**
     * 将毫秒、秒、小时和日设为所在月的最大值
     */
    public static long getEndOfDay(long time, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time, timeZone}, null, changeQuickRedirect, 614960)) {
            return (long) PatchProxy.accessDispatch(new Object[]{time, timeZone}, null, changeQuickRedirect, 614960);
        }
        // Fields are set on a fresh calendar from getCalendar, so they are read in the given zone,
        // with null meaning the app zone.
        final Calendar calendar = getCalendar(time, timeZone);
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 将毫秒、秒、小时和日设为所在月的最小值
     */
    public static long getStartOfDay(long time, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time, timeZone}, null, changeQuickRedirect, 16137204)) {
            return (long) PatchProxy.accessDispatch(new Object[]{time, timeZone}, null, changeQuickRedirect, 16137204);
        }
        // Like getEndOfDay, this works on its own calendar from getCalendar in the given zone,
        // with null meaning the app zone.
        final Calendar calendar = getCalendar(time, timeZone);
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * 解析时区，空字符串按东八区处理
     */
    public static synchronized TimeZone parseTimeZone(String timeZone) {
        if (PatchProxy.isSupport(new Object[]{timeZone}, null, changeQuickRedirect, 15977180)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[]{timeZone}, null, changeQuickRedirect, 15977180);
        }
        if (TextUtils.isEmpty(timeZone)) {
            timeZone = "GMT+08:00";
        }
        // Strings produced by formatGmtOffset, such as GMT+5:40, are valid custom zone IDs for
        // TimeZone.getTimeZone.
        TimeZone result = TimeZone.getTimeZone(timeZone);
        return result == null ? getChinaTimeZone() : result;
    }

    /**
     * 获取今天的起始毫秒
     */
    public static long getStartOfToday(TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{timeZone}, null, changeQuickRedirect, 8630656)) {
            return (long) PatchProxy.accessDispatch(new Object[]{timeZone}, null, changeQuickRedirect, 8630656);
        }
        // Clears hour, minute, second and millisecond of the current time in the given zone. In
        // GMT+08:00 the result is local midnight, which is 16:00 UTC on the previous day.
        final Calendar calendar = getCurrentCalendar(timeZone);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 先初始化工作，设置 time zone，再同步网络时间
     */
    public static void initTimeZoneAndSync(Context mRealContext) {
        if (PatchProxy.isSupport(new Object[]{mRealContext}, null, changeQuickRedirect, 1525110)) {
            PatchProxy.accessDispatch(new Object[]{mRealContext}, null, changeQuickRedirect, 1525110);
            return;
        }
        // 设置 time zone
        TimeZone.setDefault(getAppTimeZone());
        // 更新 sntp 得到的时间
        SntpClock.syncTime(mRealContext);
    }

    /**
     * 比较两个整型毫秒是否在同一天
     */
    public static boolean isSameDay(long time1, long time2, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 14102936)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 14102936);
        }
        // Day-of-year values repeat every year, so the year must match before the day-of-year
        // comparison means anything.
        if (!DateUtils.isSameYear(time1, time2, timeZone)) {
            return false;
        }
        // Each getCalendar call builds its own Calendar, so the two lookups cannot overwrite each
        // other.
        return DateUtils.getCalendar(time1, timeZone).get(Calendar.DAY_OF_YEAR) == DateUtils.getCalendar(time2, timeZone).get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 比较两个整型毫秒是否在同一月
     *
     * @param time1    需要比较的时间1
     * @param time2    需要比较的时间2
     * @param timeZone 使用的时区
     * @return 比较的结果
     */
    public static boolean isSameMonth(long time1, long time2, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 10699132)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 10699132);
        }
        // MONTH values also repeat every year, which is why the year is checked first.
        if (!isSameYear(time1, time2, timeZone)) {
            return false;
        }
        return getCalendar(time1, timeZone).get(Calendar.MONTH) == getCalendar(time2, timeZone).get(Calendar.MONTH);
    }

    /**
     * 比较两个整型毫秒是否在同一年
     *
     * @param time1    需要比较的时间1
     * @param time2    需要比较的时间2
     * @param timeZone 使用的时区
     * @return 比较的结果
     */
    public static boolean isSameYear(long time1, long time2, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 10802899)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{time1, time2, timeZone}, null, changeQuickRedirect, 10802899);
        }
        // Years are read in the given zone, so two instants a few hours apart around New Year can
        // fall in the same year in one zone and in different years in another.
        return getCalendar(time1, timeZone).get(Calendar.YEAR) == getCalendar(time2, timeZone).get(Calendar.YEAR);
    }

    /**
     * @param time     时间戳
     * @param dtpType  日期时间模式
     * @param timeZone 时区
     * @return 返回日期格式化后的结果
     */
    public static String formatTime(long time, String dtpType, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time, dtpType, timeZone}, null, changeQuickRedirect, 16013526)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time, dtpType, timeZone}, null, changeQuickRedirect, 16013526);
        }
        // The long is boxed and passed to Format.format(Object), which accepts a Number as epoch
        // millis. Any exception, such as one from an invalid pattern, yields an empty string.
        try {
            final SimpleDateFormat dtpFormat = buildDateFormat(dtpType, timeZone);
            return dtpFormat.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 生产 SimpleDateFormat 对象
     *
     * @param dtpType  日期时间模式
     * @param timeZone 配置的时区
     * @return simpleDateFormat
     */
    public static SimpleDateFormat buildDateFormat(String dtpType, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{dtpType, timeZone}, null, changeQuickRedirect, 5383055)) {
            return (SimpleDateFormat) PatchProxy.accessDispatch(new Object[]{dtpType, timeZone}, null, changeQuickRedirect, 5383055);
        }
        // The locale is always Locale.CHINA, and a null zone falls back to the app zone.
        return DateUtils.getDateFormat(dtpType, Locale.CHINA, timeZone == null ? getAppTimeZone() : timeZone);
    }

    /**
     * 东八区时区
     */
    public static TimeZone getChinaTimeZone() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7561658)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7561658);
        }
        // A fixed-offset custom zone with no daylight saving.
        return TimeZone.getTimeZone("GMT+08:00");
    }

    /**
     * 获取系统的时区
     */
    public static TimeZone getSystemTimeZone() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 6899786)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 6899786);
        }
        return TimeZone.getDefault();
    }

    /**
     * 获取 App 当前使用的时区
     */
    public static TimeZone getAppTimeZone() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 1057436)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 1057436);
        }
        // The zone of the selected city is read from the PhoenixAtom singleton on every call; it
        // is not cached here.
        return PhoenixAtom.peekInstance().getCityManager().getSelectedTimeZone();
    }

    /**
     * 按两个偏移量之和（单位秒）得到时区
     */
    public static synchronized TimeZone getTimeZoneFromOffset(long hour, long minutes) {
        if (PatchProxy.isSupport(new Object[]{hour, minutes}, null, changeQuickRedirect, 486117)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[]{hour, minutes}, null, changeQuickRedirect, 486117);
        }
        // Both arguments are in seconds and are added together. For example, hour 18000 and
        // minutes 2400 give 20400, which is formatted as GMT+5:40 and then parsed into a zone.
        return parseTimeZone(formatGmtOffset(hour + minutes));
    }

    /**
     * 判断现在是不是指定日期的当天
     *
     * @param time     指定日期时间
     * @param timeZone 基于的时区
     * @return 是返回true，否则false
     */
    public static boolean isSameDayAsNow(long time, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{time, timeZone}, null, changeQuickRedirect, 1926943)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{time, timeZone}, null, changeQuickRedirect, 1926943);
        }
        // "Now" comes from getNowMillis, so the SNTP clock decides which day counts as today.
        return isSameDay(getNowMillis(), time, timeZone);
    }

    /**
     * 使用指定的时区来解析时间，失败时返回 -1
     */
    public static long parseTime(String dateStr, String dtpType, TimeZone timeZone) {
        if (PatchProxy.isSupport(new Object[]{dateStr, dtpType, timeZone}, null, changeQuickRedirect, 7901764)) {
            return (long) PatchProxy.accessDispatch(new Object[]{dateStr, dtpType, timeZone}, null, changeQuickRedirect, 7901764);
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. A null string, an invalid pattern or text that cannot be parsed all end in
            // -1.
            final SimpleDateFormat simpleDateFormat = buildDateFormat(dtpType, timeZone);
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
