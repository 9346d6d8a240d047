/*
 * Builds the day grid for one month of a Sunday-first calendar, then adds holiday data to it in
 * the background. buildMonthCalendar starts at the Sunday on or before the 1st and walks five or
 * six full weeks. It creates one CalendarDay per cell, keyed by its yyyyMMdd string, so the
 * TreeMap's key order is date order. loadHolidays then subscribes to the holiday list for the
 * month's year. It changes the matching cells of that same map, which the caller already holds.
 */
package com.meituan.android.phoenix.common.calendar;

import android.content.Context;

import com.meituan.android.phoenix.atom.common.model.Holiday;
import com.meituan.android.phoenix.atom.repository.HolidayRepository;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.view.calendar.DayModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CalendarMonthBuilder {

    /**
     * 某一个月日历构建器
     * @param monthStr 月份yyyyMM
     * @return 日期 Map
     */
    public static TreeMap<String, ? extends DayModel> buildMonthCalendar(Context context,
            String monthStr, TimeZone timeZone) {
        Calendar days = DateUtils.getCurrentCalendar(timeZone);
        days.setTimeInMillis(DateUtils.getNowMillis());
        days.setFirstDayOfWeek(Calendar.SUNDAY);

        days.setTimeInMillis(DateUtils.parseTime(monthStr, "yyyyMM", timeZone));
        days.set(Calendar.DATE, 1);
        //月初
        days.set(Calendar.HOUR_OF_DAY, 0);
        days.set(Calendar.MINUTE, 0);
        days.set(Calendar.SECOND, 0);
        Calendar monthFirstDay = (Calendar) days.clone();
        //周首个日期
        days.add(Calendar.DATE, -(days.get(Calendar.DAY_OF_WEEK) - 1));
        // monthFinishDay is the 42nd cell, the last cell of a full six-week grid; it is only used
        // to choose the row count.
        Calendar monthFinishDay = (Calendar) days.clone();
        monthFinishDay.add(Calendar.DATE, 42 - 1);

        Calendar tmp = DateUtils.getCurrentCalendar(timeZone);

        TreeMap<String, DayModel> elements = new TreeMap<>();

        tmp.setTimeInMillis(days.getTimeInMillis());
        //判断是否需要显示6行
        int rows = monthFinishDay.get(Calendar.DATE) >= 7 ? 5 : 6;
        for (int i = 0; i < rows * 7; i++) {
            DayModel element = new CalendarDay();

            // Only cells of the requested month are enabled; leading and trailing cells from
            // neighbouring months stay in the map but disabled, which the range adapter checks.
            element.setEnabled(
                    DateUtils.isSameMonth(tmp.getTimeInMillis(), monthFirstDay.getTimeInMillis(), timeZone));
            element.setToday(DateUtils.isSameDayAsNow(tmp.getTimeInMillis(), timeZone));
            element.setTime(tmp.getTimeInMillis());
            element.setSelected(false);
            element.setMarked(tmp.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || tmp.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY);
            element.setText(String.valueOf(tmp.get(Calendar.DATE)));
            // subText carries the yyyyMMdd string that CalendarRangeAdapter compares with its
            // check-in and check-out dates.
            element.setSubText(DateUtils.formatTime(tmp.getTimeInMillis(), "yyyyMMdd", timeZone));

            // tmp moves on after the fields are filled; the key below comes from
            // element.getTime(), so it still names this cell.
            tmp.add(Calendar.DATE, 1);

            elements.put(DateUtils.formatTime(element.getTime(), "yyyyMMdd", timeZone), element);
        }

        loadHolidays(context, elements, timeZone);

        return elements;
    }

    private static void loadHolidays(Context context, TreeMap<String, ? extends DayModel> elements,
            TimeZone timeZone) {
        // Holidays are fetched for the year of monthStr, taken from the 8th cell, which always
        // lies inside that month.
        String year = new ArrayList<>(elements.keySet()).get(7).substring(0, 4);
        // Asynchronous: the map is returned first; the holidays are fetched on the io thread and its
        // days are changed later on the main thread, where the calendar reads them.
        HolidayRepository.getHolidays(year)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .filter(holidays -> hasHolidays(holidays))
                .flatMap(holidays -> holidayObservable(holidays))
                .filter(holiday -> containsHoliday(elements, holiday))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holiday -> applyHoliday(elements, holiday),
                        e -> logError(e));
    }

    /**
     * The holiday date's decimal string must equal a yyyyMMdd key, so holidays outside the visible
     * 35 or 42 cells are dropped here and applyHoliday always finds its day.
     */
    private static Boolean containsHoliday(TreeMap<String, ? extends DayModel> elements, Holiday holiday) {
        return elements.containsKey(String.valueOf(holiday.getDate()));
    }

    private static Observable<Holiday> holidayObservable(ArrayList<Holiday> holidays) {
        return Observable.from(holidays);
    }

    /**
     * A workStatus of 2 only highlights the day. Otherwise, types up to 3 select the day, clear
     * its highlight and store the type as its position; type 2 gets no holiday name. Any other
     * type leaves the day unchanged.
     */
    private static void applyHoliday(TreeMap<String, ? extends DayModel> elements, Holiday holiday) {
        DayModel day = elements.get(String.valueOf(holiday.getDate()));
        if (holiday.getWorkStatus() == 2) {
            day.setHighlighted(true);
        } else {
            if (holiday.getType() <= 3) {
                day.setSelected(true);
                day.setHighlighted(false);
                day.setPosition(holiday.getType());
                if (holiday.getType() != 2) {
                    day.setHolidayName(holiday.getName());
                }
            }
        }
    }

    private static void logError(Throwable e) {

    }

    /**
     * An empty list ends the stream before flatMap, so no day is touched.
     */
    private static Boolean hasHolidays(ArrayList<Holiday> holidays) {
        return !com.sankuai.model.CollectionUtils.isEmpty(holidays);
    }


}
