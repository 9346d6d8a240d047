/*
 * Shows the months of a CalendarMonthAdapter as tabs of the base item layout. setAdapter passes
 * the adapter's months to setItems. The createItemView and bindItemView overrides build and fill
 * each tab's view through the adapter. When the tab at the current index is bound, it is selected
 * again and reported to the tab listener.
 */
package com.dianping.voyager.joy.widget.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.dianping.voyager.joy.widget.calendar.adapter.CalendarMonthAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarMonthView extends BaseTabItemsLayout<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CalendarMonthAdapter adapter;

    public CalendarMonthView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4450938)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4450938);
        }
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2656175)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2656175);
            return;
        }
        setPadding(0, 0, 0, 1);
    }

    @Override
    public View createItemView(ViewGroup parent, Object item) {
        if (PatchProxy.isSupport(new Object[]{parent, item}, this, changeQuickRedirect, 16764598)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, item}, this, changeQuickRedirect, 16764598);
        }
        // With no adapter no view is built, and bindItemView then ignores the null view.
        return adapter == null ? null : adapter.createMonthView(parent);
    }

    @Override
    public void bindItemView(int pos, Object item, View itemView) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), item, itemView}, this, changeQuickRedirect, 13655618)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos), item, itemView}, this, changeQuickRedirect, 13655618);
            return;
        }
        // If the adapter, the view or the item is missing, the tab is left unbound and no
        // selection is reported.
        if (adapter == null || itemView == null || item == null)
            return;
        adapter.bindMonthView(itemView, item);
        // Only the tab at the current index is selected again. It is reported with the base
        // layout's selectedItem and the view that was just bound.
        if (pos == getCurrentTabIndex()) {
            setSelectedTab(pos);
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(pos, selectedItem, itemView);
            }
        }
    }

    public void setAdapter(CalendarMonthAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 13527075)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 13527075);
            return;
        }
        this.adapter = adapter;
        // A null adapter is stored, but the existing items are left in place.
        if (adapter != null)
            setItems(adapter.getMonths());
    }
}
