package com.meituan.android.phoenix.view.calendar;

import com.meituan.android.phoenix.common.ResourceIds;

/**
 * View ids of the calendar's day cells and month headers, and the tag key under which a day cell
 * keeps its day.
 */
public final class CalendarIds {
    public static final int tv_day_num = ResourceIds.tv_day_num;
    public static final int tv_selected_tip = ResourceIds.tv_selected_tip;
    public static final int date_content = ResourceIds.date_content;
    public static final int calendar_tag_model = ResourceIds.calendar_tag_model;

    private CalendarIds() {
    }
}
