package com.meituan.android.phoenix.view.calendar;

import com.meituan.android.phoenix.common.ResourceIds;

/**
 * View ids of the calendar list and its week bar.
 */
public final class ViewIds {
    public static final int listview = ResourceIds.listview;
    public static final int tv_tips = ResourceIds.tv_tips;
    public static final int week_bar = ResourceIds.week_bar;

    private ViewIds() {
    }
}
