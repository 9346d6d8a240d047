package com.meituan.android.phoenix.view.calendar;

import com.meituan.android.phoenix.common.Layout2;

/**
 * Layouts of the calendar's day cells and month headers.
 */
public final class CalendarLayouts {
    public static final int phx_griditem_calendar_item = Layout2.phx_griditem_calendar_item;
    public static final int phx_listitem_calendar_header = Layout2.phx_listitem_calendar_header;

    private CalendarLayouts() {
    }
}
