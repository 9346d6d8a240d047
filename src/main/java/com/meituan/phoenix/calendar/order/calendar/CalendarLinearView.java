/*
 * Vertical LinearLayout that shows every item of a BaseCalendarListAdapter as a direct child, with
 * no scrolling or view recycling. setBaseCalendarListAdapter stores the adapter, builds the
 * children once, then registers an observer whose onChanged rebuilds them through populate. The
 * adapter field is the state shared by both paths, so populate can only run after an adapter has
 * been set.
 */
package com.meituan.phoenix.calendar.order.calendar;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.phoenix.product.calendar.list.BaseCalendarListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 这个类仅仅是对应一个月份的calendar做展示，并不区分月份，作类似垂直的listView。
 */
public class CalendarLinearView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseCalendarListAdapter adapter;

    public CalendarLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setBaseCalendarListAdapter(BaseCalendarListAdapter adapter) {
        // When a patch is registered for this method id in changeQuickRedirect, the call is
        // forwarded to it and the body below is skipped; the other methods open with the same
        // guard.
        if (PatchProxy.isSupport(new Object[]{adapter}, this,
                changeQuickRedirect, false, 22433, new Class[]{BaseCalendarListAdapter.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect,
                    false, 22433, new Class[]{BaseCalendarListAdapter.class}, void.class);
            return;
        }
        // A null adapter is ignored and any earlier adapter stays in place. The view is populated
        // before the observer is added, and each call adds one more observer, while observers
        // added by earlier calls stay registered.
        if (adapter != null) {
            this.adapter = adapter;
            populate();
            adapter.registerDataSetObserver(new DataSetObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged() {
                    if (PatchProxy.isSupport(new Object[0], this,
                            changeQuickRedirect, false, 22441, new Class[0], void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                false, 22441, new Class[0], void.class);
                        return;
                    }
                    super.onChanged();
                    populate();
                }
            });
        }
    }

    /**
     * Dereferences adapter directly, so it must not run before a non-null adapter is set. Each
     * pass removes every child and then asks the adapter for one view per position with a null
     * convertView, so no earlier view is reused; each row fills the width and takes its own
     * height.
     */
    public final void populate() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false, 22434, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 22434, new Class[0], void.class);
            return;
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(adapter.getView(i, null, this), params);
        }
    }

    public BaseCalendarListAdapter getAdapter() {
        return adapter;
    }
}
