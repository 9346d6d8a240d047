package com.meituan.android.phoenix.view.calendar;

import com.meituan.android.phoenix.common.Layout2;

/**
 * Layouts of the calendar list and its week bar.
 */
public final class Layouts {
    public static final int phx_view_calendar_listview = Layout2.phx_view_calendar_listview;
    public static final int phx_view_calendar_weak_bar = Layout2.phx_view_calendar_weak_bar;

    private Layouts() {
    }
}
