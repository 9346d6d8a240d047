/*
 * Mutable state for one calendar cell, set through plain setters. CalendarAdapter reads text, tip
 * and the enabled, selected and today flags to style a cell. SelectionTouchHandler reads enabled
 * and time to report chosen dates.
 */
package com.meituan.android.phoenix.view.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarDay {
    /**
     * Robust
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String subText;
    public String text;
    public boolean selected;
    /**
     * CalendarAdapter shows this only when the day is selected and the tip is non-empty.
     */
    public String tip;
    /**
     * CalendarAdapter hides disabled days, and SelectionTouchHandler never starts or extends a
     * selection from one.
     */
    public boolean enabled;
    public int position;
    public boolean highlighted;
    /**
     * SelectionTouchHandler passes this value to its listener and uses -1 as its own marker for no
     * start, so a negative time here would read as no start.
     */
    public long time;
    public boolean today;
    public boolean marked;

    public CalendarDay() {
    }

    public String getSubText() {
        return subText;
    }

    public String getText() {
        return text;
    }

    public String getTip() {
        return tip;
    }

    public int getPosition() {
        return position;
    }

    public long getTime() {
        return time;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public boolean isSelected() {
        return selected;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }



    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setTime(long time) {
        // When PatchProxy reports support, accessDispatch handles the call and the assignment is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, 9642495)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, 9642495);
            return;
        }
        this.time = time;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }


}
