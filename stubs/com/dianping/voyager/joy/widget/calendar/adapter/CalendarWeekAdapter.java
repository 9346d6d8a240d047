// Stand-in for the joy calendar's week header adapter (the calendar's adapters are in no file): the
// view of each weekday, 0 to 6.
package com.dianping.voyager.joy.widget.calendar.adapter;

import android.view.View;

public interface CalendarWeekAdapter {
    View getWeekdayView(int index);
}
