/*
 * Builds the header row of weekday views. Indexes 0 through 6 are requested in turn from the
 * CalendarWeekAdapter, and each non-null view is added in that order. The row is filled only
 * through setAdapter, because the adapter field is still null when the constructor calls
 * populateDays.
 */
package com.dianping.voyager.joy.widget.calendar.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.voyager.joy.widget.calendar.adapter.CalendarWeekAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarWeekView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CalendarWeekAdapter adapter;

    public CalendarWeekView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10079473)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10079473);
        }
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3184864)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3184864);
        }
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8960854)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 8960854);
            return;
        }
        // At this point adapter is still null, so this call returns without adding views.
        populateDays();
    }

    public final void populateDays() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14371192)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14371192);
            return;
        }
        if (adapter == null)
            return;
        for (int i = 0; i < 7; i++) {
            final View view = adapter.getWeekdayView(i);
            // Each view is added with the layout params it already carries from the adapter.
            if (view != null)
                addView(view, view.getLayoutParams());
        }
    }

    public void setAdapter(@NonNull CalendarWeekAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 11111065)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 11111065);
            return;
        }
        // Passing the same adapter again does nothing, so its weekday views are not added twice.
        if (adapter == this.adapter)
            return;
        this.adapter = adapter;
        // The old weekday views are removed before the row is filled again, so the row holds at
        // most one set of seven.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        populateDays();
    }

}
