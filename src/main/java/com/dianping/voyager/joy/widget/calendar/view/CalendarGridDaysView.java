/*
 * Lays out one month as a seven-column grid of day cells filled row by row. setDaysAdapter clears
 * the grid, then adds the last days of the previous month, every day of the adapter's month, and
 * the first days of the next month to finish the last row. Cells from other months come from the
 * adapter when showOtherMonthDays is set, and are invisible placeholders otherwise. A single
 * Calendar from CalendarHelper is stepped forward one day per cell, so each adapter call gets that
 * cell's time. Once the grid holds more than seven children, the next rebinding creates a
 * ViewPool, and createDayView then offers recycled views to the adapter.
 */
package com.dianping.voyager.joy.widget.calendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;

import com.dianping.util.DpUtils;
import com.dianping.voyager.StyleableAttrs;
import com.dianping.voyager.joy.utils.ViewPool;
import com.dianping.voyager.joy.widget.calendar.adapter.CalendarDayAdapter;
import com.dianping.voyager.joy.widget.calendar.utils.CalendarHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;

/**
 * Reuse views as much as possible to prevent re-measuring and re-layout when calculate the views out of bounds.
 */
public class CalendarGridDaysView extends GridLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int columnCount;
    //height of each day in px
    public int itemHeight;
    //width of each day in px
    public int itemWidth;
    public boolean showOtherMonthDays;
    public ViewPool viewPool;

    public CalendarGridDaysView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2981222)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2981222);
        }
    }

    public CalendarGridDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8388944)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8388944);
        }
    }

    public CalendarGridDaysView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When PatchProxy reports a registered replacement for this constructor, that replacement
        // runs and the attribute reading and grid setup below are skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 1788402)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 1788402);
            return;
        }
        columnCount = 7;
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.CalendarGridDaysView, 0, 0);
        try {
            // getDimension returns the fallback value unchanged, so without the attribute each row
            // is 50 px tall, not 50 dp.
            itemHeight = (int) a.getDimension(StyleableAttrs.CalendarGridDaysView_itemHeight, 50f);
            // A width of 0 means unset; the layout listener below or getItemWidth fills it in
            // later.
            itemWidth = (int) a.getDimension(StyleableAttrs.CalendarGridDaysView_itemWidth, 0);
            showOtherMonthDays = a.getBoolean(StyleableAttrs.CalendarGridDaysView_showOtherMonthDays, false);
        } finally {
            a.recycle();
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs after each layout until it derives a positive width, then it
                // unregisters itself. For example, a measured width of 735 px with no padding over
                // 7 columns gives 105 px. A width that is already positive skips the computation.
                if (itemWidth <= 0) {
                    itemWidth = (CalendarGridDaysView.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / getColumnCount();
                    if (itemWidth > 0)
                        removeOnLayoutChangeListener(this);
                }
            }
        });
        // Called here so the column count, row count and orientation are in place before any day
        // cell is added.
        setupGrid();
    }

    private View getEmptyDayView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7521461)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7521461);
        }
        View v = new View(getContext());
        // INVISIBLE rather than GONE keeps the cell's space in the grid, so the following days
        // stay in their weekday columns.
        v.setVisibility(INVISIBLE);
        return v;
    }

    private int getItemHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10295597)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10295597);
        }
        // This branch is taken only when the height is zero or negative, and then it copies the
        // width, making the cells square. With the 50 px default it is not taken.
        if (itemHeight <= 0) {
            itemHeight = getItemWidth();
        }
        return itemHeight;
    }

    private int getItemWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 523723)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 523723);
        }
        // This covers reads made before the first layout has measured the grid. For example, a
        // 1080 px wide screen gives 1080 / 7 = 154 px per cell after integer division.
        if (itemWidth <= 0) {
            itemWidth = DpUtils.getScreenWidth(getContext()) / 7;
        }
        return itemWidth;
    }

    public GridLayout.LayoutParams getGridLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5807902)) {
            return (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5807902);
        }
        super.getLayoutParams();
        // A new params object is built on each call, so no two children share one instance.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setGravity(Gravity.CENTER);
        params.width = getItemWidth();
        params.height = getItemHeight();
        return params;
    }

    public void setDaysAdapter(@NonNull CalendarDayAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 4284437)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 4284437);
            return;
        }
        //Initialize the view pool
        if (viewPool == null && getChildCount() > 7) {
            // The capacity is the most weeks the current month can span times seven; for example,
            // 6 weeks gives 42 views. The class name comes from the eighth child, which lies past
            // the first row of seven cells.
            viewPool = new ViewPool<>(Calendar.getInstance().getActualMaximum(Calendar.WEEK_OF_MONTH) * 7, getChildAt(7).getClass().getName());
            // This runs before removeAllViews, so the existing children are still attached when
            // the grid is handed to the pool.
            viewPool.recycleChildren(this);
        }
        //Every day view is added again
        removeAllViews();
        CalendarHelper helper = new CalendarHelper(adapter.getMonth());
        View dayView;
        // If firstDayOfWeek is 3, padDays is 2, so the last two days of the previous month (29 and
        // 30 for a 30-day month) fill the first two columns.
        int padDays = helper.getFirstDayOfWeek() - 1;
        if (padDays >= 0) {
            int targetDate = helper.getDaysInPreviousMonth(); // target date of last month
            int eachDay = (targetDate - padDays) + 1; // first iteration day of last month
            // The calendar is moved back a month and set to the first padded day, so the per-cell
            // advance below walks it forward toward the current month.
            helper.getCalendar().add(Calendar.MONTH, -1);
            helper.getCalendar().set(Calendar.DATE, eachDay);
            for (; eachDay <= targetDate; eachDay++) {
                if (showOtherMonthDays) {
                    // Placeholders carry no time, but the calendar advances for every cell so it
                    // ends on the current month.
                    dayView = createDayView(adapter, eachDay, -1, helper.getTimeInMillis());
                } else {
                    dayView = getEmptyDayView();
                }
                helper.getCalendar().add(Calendar.DATE, 1);
                if (dayView != null) {
                    addView(dayView, getGridLayoutParams());
                }
            }
        }

        int dayOfMonth = helper.getDaysInMonth();
        // Pinning the day to 1 starts the month loop on the first day, wherever the padding loop
        // left the calendar.
        helper.getCalendar().set(Calendar.DAY_OF_MONTH, 1);
        for (int eachDay = 1; eachDay <= dayOfMonth; eachDay++) {
            dayView = createDayView(adapter, eachDay, 0, helper.getTimeInMillis());
            if (dayView != null) {
                addView(dayView, getGridLayoutParams());
            }
            // The calendar advances after every cell, so after the last day it has moved one day
            // past the month's end.
            helper.getCalendar().add(Calendar.DATE, 1);
        }
        // forward is 7 minus this value: 5 yields two trailing cells, and 7 yields none.
        int nextDays = helper.getLastDayOfWeek();
        // Stepping back one day, ahead one month, then pinning the date to 1 leaves the calendar
        // on the 1st of the following month.
        helper.getCalendar().add(Calendar.DATE, -1);
        helper.getCalendar().add(Calendar.MONTH, +1);
        helper.getCalendar().set(Calendar.DATE, 1);
        int forward = 7 - nextDays;
        for (int i = 1; i <= forward; i++) {
            if (showOtherMonthDays) {
                dayView = createDayView(adapter, i, 1, helper.getTimeInMillis());
                // The calendar advances only for real days; placeholders carry no time.
                helper.getCalendar().add(Calendar.DATE, 1);
            } else {
                dayView = getEmptyDayView();
            }
            if (dayView != null) {
                addView(dayView, getGridLayoutParams());
            }
        }
    }

    public final void setupGrid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 996439)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 996439);
            return;
        }
        Calendar cal = Calendar.getInstance();
        // Counts are set only while they are still 0, so values set in XML are kept. The row count
        // uses today's month, not the adapter's month.
        if (getColumnCount() == 0)
            setColumnCount(7);
        if (getRowCount() == 0)
            setRowCount(cal.getActualMaximum(Calendar.WEEK_OF_MONTH));
        //Fill the grid row by row
        if (getOrientation() != HORIZONTAL)
            setOrientation(HORIZONTAL);
    }

    /**
     * relative: -1 for the previous month, 0 for the current month, 1 for the next month
     */
    public final View createDayView(@NonNull CalendarDayAdapter adapter, int date, int relative, long time) {
        if (PatchProxy.isSupport(new Object[]{adapter, new Integer(date), new Integer(relative), new Long(time)}, this, changeQuickRedirect, 12551767)) {
            return (View) PatchProxy.accessDispatch(new Object[]{adapter, new Integer(date), new Integer(relative), new Long(time)}, this, changeQuickRedirect, 12551767);
        }
        Object view = null;
        if (viewPool != null)
            view = viewPool.acquire();
        // view stays null when there is no pool. The adapter gets whatever acquire returned, and
        // if getDayView returns null, setDaysAdapter skips that cell.
        return adapter.getDayView(view, this, date, relative, time);
    }

}
