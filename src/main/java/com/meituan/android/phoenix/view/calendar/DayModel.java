package com.meituan.android.phoenix.view.calendar;

/**
 * A day as the month builder fills it: the calendar day and the name of its holiday, if any.
 */
public class DayModel extends CalendarDay {
    public String holidayName;

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }
}
