/*
 * Wraps a pinned-header list in a frame. The constructor inflates the calendar layout into this
 * view and keeps its list, and setBaseCalendarListAdapter later puts an adapter on that list with
 * header pinning off. The adapter is held so that getAdapter can return it, and a new-month
 * listener can be stored through its setter.
 */
package com.meituan.phoenix.product.calendar.list;

import android.content.Context;
import android.support.v4.view.r;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarListView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private OnNewMonthCreatedListener newMonthListener;
    protected PinnedHeaderListView listView;
    private BaseCalendarListAdapter calendarAdapter;

    public void setBaseCalendarListAdapter(BaseCalendarListAdapter baseCalendarListAdapter) {
        // When PatchProxy reports support for this method through patchRedirect, the adapter goes
        // to accessDispatch and the local body is skipped, so no field or list state changes here.
        if (PatchProxy.isSupport(new Object[]{baseCalendarListAdapter}, this, patchRedirect, false,
                26810, new Class[]{BaseCalendarListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseCalendarListAdapter}, this, patchRedirect,
                    false, 26810, new Class[]{BaseCalendarListAdapter.class}, Void.TYPE);
        } else {
            calendarAdapter = baseCalendarListAdapter;

            listView.setPinHeaders(false);
            listView.setAdapter(baseCalendarListAdapter);
            r.b(listView, true);
        }
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_calendar_listview, this);
        // The cast requires the view with id listview in the inflated layout to be a
        // PinnedHeaderListView, otherwise construction fails with ClassCastException; the adapter
        // setter depends on this field being set.
        listView = (PinnedHeaderListView) findViewById(R.id.listview);
        findViewById(R.id.tv_tips);
        findViewById(R.id.listview);
    }

    public PinnedHeaderListView getListView() {
        return listView;
    }

    public void setOnNewMonthCreatedListener(OnNewMonthCreatedListener listener) {
        newMonthListener = listener;
    }

    public BaseCalendarListAdapter getAdapter() {
        return calendarAdapter;
    }

    public interface OnNewMonthCreatedListener {
    }
}
