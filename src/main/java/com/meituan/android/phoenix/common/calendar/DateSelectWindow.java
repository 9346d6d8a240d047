/*
 * Builds a bottom popup for picking a check-in/check-out range. initView inflates the layout,
 * builds month sections starting at the begin date (or now, in the given time zone) and hands them
 * to a range adapter bound to the calendar list. Only a range with both ends set reaches finish,
 * which passes it to the listener and closes the popup. The call order matters: first the optional
 * setters and setPopupWindow, then initView, then showWindow. The begin date, day count, theme and
 * clear flag are read only inside initView, and showWindow uses the adapter that initView creates.
 */
package com.meituan.android.phoenix.common.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.view.calendar.CalendarListView;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The check-in/check-out picker shown from the bottom of a screen: a list of months from the
 * begin date (today without one), a tap for check-in and one for check-out. Once both are chosen
 * the listener gets them (label check-in, sub-label check-out) and the window closes; clearing,
 * where allowed, hands the listener two empty dates.
 */
public class DateSelectWindow extends LinearLayout {
    /**
     * Months shown when the caller sets no day count.
     */
    private static final int DEFAULT_MONTH_COUNT = 6;

    /** Where the window is opened from (kept: the window looks the same from each). */
    public enum EntranceSource {
        EARLY_BIRD_PROMOTION
    }

    public interface DateSelectListener {
        void onDateSelected(CalendarLabel calendarLabel);
    }

    public Activity activity;
    public String checkIn;
    public String checkOut;
    public TimeZone timeZone;
    public DateSelectListener listener;
    public Boolean canClearDate = Boolean.TRUE;
    public String beginDate;
    /**
     * Null or non-positive means DEFAULT_MONTH_COUNT months. Otherwise the count is days / 30 + 2;
     * for example, 90 gives 5 months and 45 gives 3.
     */
    public Integer canSelectDayCount;
    public String themeType;
    public EntranceSource entranceSource;
    public PopupWindow popupWindow;
    /**
     * Null until initView runs, so showWindow needs initView to have run first.
     */
    public CalendarRangeAdapter adapter;

    public DateSelectWindow(Activity activity, String checkIn, String checkOut, TimeZone timeZone, DateSelectListener listener) {
        super(activity);
        this.activity = activity;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.timeZone = timeZone;
        this.listener = listener;
        setOrientation(VERTICAL);
    }

    public void setCanClearDate(Boolean canClearDate) {
        this.canClearDate = canClearDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCanSelectDayCount(Integer canSelectDayCount) {
        this.canSelectDayCount = canSelectDayCount;
    }

    public void setEntranceSource(EntranceSource entranceSource) {
        this.entranceSource = entranceSource;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void initView() {
        LayoutInflater.from(activity).inflate(Layout2.phx_dialog_date_select, this, true);
        TreeMap<String, TreeMap<String, CalendarDay>> months = buildMonths();
        // The adapter starts from the constructor's check-in/check-out and limits picks by the
        // begin date and day count.
        adapter = new CalendarRangeAdapter(activity, months, checkIn, checkOut, timeZone, beginDate, canSelectDayCount);
        adapter.setDayStyle(themeType);
        adapter.setListener(new CalendarRangeAdapter.RangeListener() {
            @Override
            public void onRangeSelected(String startTime, String endTime) {
                // Calls in which either end is empty are skipped, so a half-picked range keeps the
                // window open.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    finish(startTime, endTime);
                }
            }
        });
        ((CalendarListView) findViewById(ResourceIds.calendar_listview)).setBaseCalendarListAdapter(adapter);
        findViewById(ResourceIds.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView clear = (TextView) findViewById(ResourceIds.clear);
        clear.setVisibility(Boolean.TRUE.equals(canClearDate) ? VISIBLE : GONE);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own selection is reset as well, so a later showWindow does not
                // start from the cleared dates.
                adapter.reset();
                finish("", "");
            }
        });
    }

    /**
     * One section a month, keyed yyyyMM, from the begin date's month on.
     */
    @SuppressWarnings("unchecked")
    private TreeMap<String, TreeMap<String, CalendarDay>> buildMonths() {
        // Without a begin date the months start at the current month in timeZone. A begin date
        // must be in yyyyMMdd form.
        Calendar month = DateUtils.getCurrentCalendar(timeZone);
        if (!TextUtils.isEmpty(beginDate)) {
            month.setTimeInMillis(DateUtils.parseTime(beginDate, "yyyyMMdd", timeZone));
        }
        int count = canSelectDayCount != null && canSelectDayCount > 0 ? canSelectDayCount / 30 + 2 : DEFAULT_MONTH_COUNT;
        TreeMap<String, TreeMap<String, CalendarDay>> months = new TreeMap<>();
        for (int i = 0; i < count; i++) {
            String key = DateUtils.formatTime(month.getTimeInMillis(), "yyyyMM", timeZone);
            // yyyyMM keys sort chronologically as strings, so the TreeMap keeps the months in
            // calendar order.
            months.put(key, (TreeMap<String, CalendarDay>) CalendarMonthBuilder.buildMonthCalendar(activity, key, timeZone));
            // Moving to the 1st before adding a month keeps every step exactly one month on. For
            // example, 31 Jan becomes 1 Feb and then 1 Mar, instead of depending on end-of-month
            // clamping.
            month.set(Calendar.DATE, 1);
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    public void showWindow(String startDate, String endDate) {
        // The range is re-applied on each show, so the calendar reflects the dates the caller
        // passes now.
        adapter.setRange(startDate, endDate);
        PopupWindowUtils.showPopupWindow(activity, activity.getWindow().getDecorView(), popupWindow);
    }

    private void finish(String startDate, String endDate) {
        if (listener != null) {
            // startDate becomes the label's check-in and endDate its check-out. Both are empty
            // strings after a clear.
            listener.onDateSelected(new CalendarLabel(startDate, endDate));
        }
        dismiss();
    }

    public void dismiss() {
        // The isShowing check makes repeated dismiss calls, or calls made before a window is set,
        // do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
