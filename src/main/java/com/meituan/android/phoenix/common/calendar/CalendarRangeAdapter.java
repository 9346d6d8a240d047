/*
 * Drives a scrolling list of month grids for picking a check-in/check-out range. Each section is
 * one month's day map. The adapter changes the CalendarDay objects in those maps (state and tip
 * text) and then calls notifyDataSetChanged so the grids redraw. refreshDisabledDays first sets
 * every day to NONE or DISABLE, and setRange paints START, END and the days between on top of
 * that. Taps handled in getItemView move the selection through empty, check-in only and complete,
 * and report each step to the RangeListener.
 */
package com.meituan.android.phoenix.common.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.view.calendar.MonthCalendarView;
import com.meituan.android.phoenix.view.calendar.SectionAdapter;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeMap;

public class CalendarRangeAdapter extends SectionAdapter<CalendarDay> {

    /**
     * Dates are yyyyMMdd strings; an empty string means not chosen yet.
     */
    private String checkInDate;
    private String checkOutDate;
    private String minDate;
    private TimeZone timeZone;
    /**
     * Null or non-positive means no upper limit on selectable days.
     */
    private Integer maxRangeDays;
    private RangeListener listener;
    private AnchorPosition anchor = new AnchorPosition();
    private String dayStyle;

    public CalendarRangeAdapter(Context context,
            TreeMap<String, TreeMap<String, CalendarDay>> treeMap, String checkInDate, String checkOutDate,
            TimeZone timeZone, String minDate,
            Integer maxRangeDays) {
        super(context, treeMap);
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        this.maxRangeDays = maxRangeDays;
        this.timeZone = timeZone;
        this.minDate = minDate;

        // setRange only reaches refreshDisabledDays when both dates are non-empty, so this call
        // makes sure disabled days are marked even when the adapter starts without a range.
        refreshDisabledDays();

        setRange(checkInDate, checkOutDate);
    }

    /**
     * 设置日期区间
     */
    public void setRange(String checkIn, String checkOut) {
        // With either date empty, nothing is stored or repainted, but the list is still notified.
        if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
            this.checkInDate = checkIn;
            this.checkOutDate = checkOut;
            // Sets every day back to NONE or DISABLE first, wiping the states of any earlier range
            // before the new one is painted.
            refreshDisabledDays();
            long checkInTime = DateUtils.parseTime(checkIn, "yyyyMMdd", timeZone);
            long checkOutTime = DateUtils.parseTime(checkOut, "yyyyMMdd", timeZone);

            for (TreeMap<String, CalendarDay> element : sections.values()) {
                for (CalendarDay calendarDay : element.values()) {
                    if (TextUtils.equals(calendarDay.getSubText(), this.checkInDate)) {
                        calendarDay.setDayState(CalendarDay.DayState.START);
                        calendarDay.setTip("入住");
                    } else if (TextUtils.equals(calendarDay.getSubText(), this.checkOutDate)) {
                        calendarDay.setDayState(CalendarDay.DayState.END);
                        calendarDay.setTipEnd("退房");
                    } else {
                        long checkDateTIme = DateUtils
                                .parseTime(calendarDay.getSubText(), "yyyyMMdd", timeZone);
                        // Strictly between the two dates: check-in on day 10 and check-out on day
                        // 13 make days 11 and 12 CENTER.
                        if (checkDateTIme > checkInTime && checkDateTIme < checkOutTime) {
                            calendarDay.setDayState(CalendarDay.DayState.CENTER);
                        }
                    }

                    // isEnabled is false for the padding cells a month grid borrows from
                    // neighbouring months. When the range crosses a month boundary, padding cells
                    // inside the range are shaded without text, so the range reads as continuous
                    // at the edge of each grid.
                    if (!calendarDay.isEnabled()) {
                        if (!isSameMonth(checkIn, checkOut)) {
                            Calendar checkInCalendar = DateUtils.getCalendar(checkInTime, timeZone);
                            checkInCalendar.add(Calendar.DAY_OF_YEAR, -7);
                            long min = checkInCalendar.getTimeInMillis();
                            long startTime = DateUtils.getStartOfDay(checkInTime, timeZone);
                            // A week before check-in lies earlier than the start of the check-in
                            // day whenever getStartOfDay returns a time within the previous 24
                            // hours, so min becomes that start; max likewise becomes the end of
                            // the check-out day.
                            if (min < startTime) {
                                min = startTime;
                            }

                            Calendar checkOutCalendar = DateUtils.getCalendar(checkOutTime, timeZone);
                            checkOutCalendar.add(Calendar.DAY_OF_YEAR, 7);
                            long max = checkOutCalendar.getTimeInMillis();
                            long endTime = DateUtils.getEndOfDay(checkOutTime, timeZone);
                            if (max > endTime) {
                                max = endTime;
                            }

                            // This runs after the START/END marking and the test is strict. With
                            // check-in on the 30th and check-out on the 2nd, the first grid's
                            // trailing 1st and 2nd both become CENTER_NO_TEXT, while the second
                            // grid's leading 30th, equal to min, stays START.
                            if (calendarDay.getTime() > min && calendarDay.getTime() < max) {
                                calendarDay.setDayState(CalendarDay.DayState.CENTER_NO_TEXT);
                            }
                        }
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        // refreshDisabledDays below sets NONE again and re-applies DISABLE to days outside the
        // allowed window.
        for (TreeMap<String, CalendarDay> element : sections.values()) {
            for (CalendarDay calendarDay : element.values()) {
                calendarDay.setDayState(CalendarDay.DayState.NONE);
            }
        }

        checkOutDate = "";
        checkInDate = "";

        refreshDisabledDays();

        notifyDataSetChanged();
    }

    @Override
    public View getItemView(String sectionId, View itemView, ViewGroup parent) {

        Context context = parent.getContext();
        // A new view gets its own CalendarGridAdapter and tap listener; a recycled view only
        // receives the day map of the new section.
        if (itemView == null) {
            MonthCalendarView view = new MonthCalendarView(context);
            final CalendarGridAdapter adapter = new CalendarGridAdapter(context,
                    sections.get(sectionId), dayStyle);
            view.setShowWeekBar(false);
            view.setCalendarListAdapter(adapter);
            view.setOnDateSelectedListener(new MonthCalendarView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(MonthCalendarView calendarView, View dayView, int which, String date) {
                    // A tap after a complete range starts a new selection: reset empties both
                    // dates, so the code below treats this tap as the check-in.
                    if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                        reset();
                    }

                    CalendarDay calendarDay = (CalendarDay) calendarView.getDayModelList().get(date);

                    //有入住，但是没有离店，判断是否在左边选中，清空
                    if (!TextUtils.isEmpty(checkInDate) && TextUtils.isEmpty(checkOutDate) && DateUtils
                            .compareDates(calendarDay.getSubText(), checkInDate, "yyyyMMdd")
                            < 0) {
                        reset();
                        checkInDate = "";
                    }

                    // First tap: the day is marked SELECTED rather than START because no range
                    // exists yet. Only this month's grid adapter is refreshed, and the listener
                    // gets an empty check-out.
                    if (TextUtils.isEmpty(checkInDate)) {
                        CalendarDay dayModel = (CalendarDay) calendarView.getDayModelList().get(date);
                        dayModel.setDayState(CalendarDay.DayState.SELECTED);
                        dayModel.setTip("入住");
                        checkInDate = dayModel.getSubText();
                        adapter.notifyDataSetChanged();

                        // Records the tapped cell's right and top edges relative to its parent
                        // view.
                        anchor.right = dayView.getRight();
                        anchor.top = dayView.getTop();
                        if (listener != null) {
                            listener.onRangeSelected(checkInDate, "");
                        }
                    } else {
                        if (TextUtils.isEmpty(checkOutDate)) {
                            CalendarDay dayModel = (CalendarDay) calendarView.getDayModelList().get(date);
                            // Only a later day completes the range; tapping the check-in day again
                            // compares equal and is ignored. setRange then repaints every section.
                            if (DateUtils
                                    .compareDates(dayModel.getSubText(), checkInDate, "yyyyMMdd") > 0) {
                                checkOutDate = dayModel.getSubText();
                                setRange(checkInDate, checkOutDate);
                                if (listener != null) {
                                    listener.onRangeSelected(checkInDate, checkOutDate);
                                }
                            }
                        }
                    }
                }
            });

            return view;
        } else {
            MonthCalendarView view = (MonthCalendarView) itemView;
            view.setDayModel(sections.get(sectionId));
            return view;
        }
    }

    private void refreshDisabledDays() {
        // -1 marks the fallback: an empty minDate or a negative parse result leads to the
        // now-minus-three-hours bound.
        long endTime = -1;
        if (!TextUtils.isEmpty(minDate)) {
            endTime = DateUtils.parseTime(minDate, "yyyyMMdd", timeZone);
        }

        if (endTime < 0) {
            //当前时间向前3个小时
            Calendar now = DateUtils.getCurrentCalendar(timeZone);
            // Going back three hours keeps the previous day selectable just after midnight. At
            // 01:00 the bound falls at 22:00 of the day before, and the same-day check below
            // leaves that day enabled.
            now.add(Calendar.HOUR_OF_DAY, -3);

            endTime = now.getTimeInMillis();
        }

        for (TreeMap<String, CalendarDay> element : sections.values()) {
            for (CalendarDay calendarDay : element.values()) {
                // Every day starts from NONE here, so calling this method also clears any range
                // states.
                calendarDay.setDayState(CalendarDay.DayState.NONE);
                // Days before the bound are disabled unless they fall on the bound's own day, so
                // the day containing minDate, or now minus three hours, stays enabled.
                if (calendarDay.getTime() < endTime && !DateUtils
                        .isSameDay(calendarDay.getTime(), endTime, timeZone)) {
                    calendarDay.setDayState(CalendarDay.DayState.DISABLE);
                }

                if (maxRangeDays != null && maxRangeDays > 0) {
                    // The limit is measured from the bound, not from today. With maxRangeDays 30,
                    // days starting more than 30 × 86,400,000 ms after endTime are disabled; the
                    // product is computed in long.
                    if (calendarDay.getTime() > (endTime + 24 * 60 * 60 * 1000L * maxRangeDays)) {
                        calendarDay.setDayState(CalendarDay.DayState.DISABLE);
                    }
                }
            }
        }
    }

    /**
     * Compares the yyyyMM prefixes. Empty or non-8-character input yields false, which setRange
     * treats as a range that crosses months.
     */
    private boolean isSameMonth(String startDate, String finishDate) {

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(finishDate) && startDate.length() == 8
                && finishDate.length() == 8) {
            return TextUtils.equals(startDate.substring(0, 6), finishDate.substring(0, 6));
        }
        return false;
    }

    /**
     * Called with an empty end date after the first tap, and with both dates once a range is
     * complete.
     */
    public interface RangeListener {
        void onRangeSelected(String startTime, String endTime);
    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    public void setDayStyle(String dayStyle) {
        this.dayStyle = dayStyle;
    }

    /**
     * One section per month map.
     */
    @Override
    public int getSectionCount() {
        return sections.size();
    }

    /**
     * Set from the check-in cell's view bounds when the first date is picked.
     */
    public static class AnchorPosition {
        public int right;
        public int top;
    }

}
