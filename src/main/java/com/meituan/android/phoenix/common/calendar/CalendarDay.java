package com.meituan.android.phoenix.common.calendar;

import com.meituan.android.phoenix.view.calendar.DayModel;

/**
 * A day of the date picker. The month builder fills the day's fields (enabled: in the shown month;
 * marked: a weekend; highlighted: a make-up work day; selected: a holiday, position: its type,
 * holidayName: its name); this class reads them under the picker's names and adds the day's place
 * in the chosen range.
 */
public class CalendarDay extends DayModel {
    public enum DayState {
        NONE, SELECTED, START, END, CENTER, CENTER_NO_TEXT, DISABLE
    }

    public DayState state = DayState.NONE;
    public String tipEnd;

    public DayState getState() {
        return state;
    }

    public void setDayState(DayState state) {
        this.state = state;
    }

    public String getDayText() {
        return getText();
    }

    public boolean isVisibleDay() {
        return isEnabled();
    }

    public boolean isFestival() {
        return isSelected();
    }

    public int getFestivalType() {
        return getPosition();
    }

    public String getFestivalText() {
        return getHolidayName();
    }

    public boolean isWorkDay() {
        return isHighlighted();
    }

    public boolean isWeekend() {
        return isMarked();
    }

    public String getStartTip() {
        return getTip();
    }

    public String getEndTip() {
        return tipEnd;
    }

    public void setTipEnd(String tipEnd) {
        this.tipEnd = tipEnd;
    }
}
