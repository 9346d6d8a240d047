/*
 * Wraps a PinnedHeaderListView inflated from a layout and, when multi-choose is on, takes over
 * touch handling with two helpers built on that same list. A TouchInterceptor decides per event
 * whether to steal the gesture, and a SelectionTouchHandler then receives the stolen events and
 * holds the multi-choose listener. While a gesture is stolen, a SwipeRefreshLayout parent or
 * grandparent is disabled so the drag does not start a refresh. Multi-choose must be enabled
 * before the auto-scroll distance setters are called, because they do nothing while it is off.
 * Each patched method first asks PatchProxy and, when a patch is registered, hands the call to it
 * instead of running its own body.
 */
package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarListView extends FrameLayout {
    /**
     * Patch hook read at the start of each patched method; when PatchProxy.isSupport reports a
     * patch, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SectionAdapter adapter;
    public PinnedHeaderListView listView;
    public TouchInterceptor touchHandler;
    public SelectionTouchHandler autoScroller;
    /**
     * Off by default; while false, touch events fall through to FrameLayout and the auto-scroll
     * bound setters are ignored.
     */
    public boolean multiChooseEnabled = false;
    public OnMultiChooseListener multiChooseListener;
    public OnNewMonthCreatedListener newMonthListener;
    /**
     * Last interception decision, returned to the framework and used to enable or disable the
     * refresh layouts above.
     */
    public boolean intercepting;

    public interface OnMultiChooseListener {
        void onDateChosen(long j);

        void onDateCancelled(long j);

        void onRangeSelected(long j, long j2);
    }

    public interface OnNewMonthCreatedListener {
    }

    public CalendarListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16384439)) {
            // Inflates into this view itself, so the list can only be looked up after this call.
            // Both touch helpers are built over that one list instance.
            LayoutInflater.from(context).inflate(Layouts.phx_view_calendar_listview, this);
            this.listView = (PinnedHeaderListView) findViewById(ViewIds.listview);
            TextView textView = (TextView) findViewById(ViewIds.tv_tips);
            PinnedHeaderListView pinnedHeaderListView = (PinnedHeaderListView) findViewById(ViewIds.listview);
            this.touchHandler = new TouchInterceptor(pinnedHeaderListView);
            this.autoScroller = new SelectionTouchHandler(pinnedHeaderListView);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16384439);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12149750)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12149750)).booleanValue();
        } else if (this.multiChooseEnabled) {
            // The interceptor is consulted on every event, so a gesture can be taken over partway
            // through, after the list has already seen its start.
            this.intercepting = this.touchHandler.onTouch(this, motionEvent);
            // Disable pull-to-refresh while a multi-choose drag is in progress
            if (getParent() instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getParent();
                boolean z = !this.intercepting;
                swipeRefreshLayout.setEnabled(z);
            }
            // The grandparent is checked as well, so a refresh layout one level further up is also
            // switched off during a drag and back on afterwards.
            if (getParent().getParent() instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) getParent().getParent();
                boolean z2 = !this.intercepting;
                swipeRefreshLayout2.setEnabled(z2);
            }
            return this.intercepting;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4279495)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4279495)).booleanValue();
        } else if (this.multiChooseEnabled) {
            // Every event is consumed in multi-choose mode so the rest of the gesture keeps
            // arriving here. The events are handed on with the list as the target view, not this
            // wrapper.
            this.autoScroller.onTouch(this.listView, motionEvent);
            return true;
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    public void setAutoScrollBottomDistance(int i) {
        Object[] objArr = new Object[]{new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4305495)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4305495);
        } else if (this.multiChooseEnabled && this.autoScroller != null) {
            this.autoScroller.setBottomBound(i);
        }
    }

    public void setAutoScrollTopDistance(int i) {
        Object[] objArr = new Object[]{new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14348376)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14348376);
        } else if (this.multiChooseEnabled && this.autoScroller != null) {
            this.autoScroller.setTopBound(i);
        }
    }

    public void setBaseCalendarListAdapter(SectionAdapter sectionAdapter) {
        Object[] objArr = new Object[]{sectionAdapter};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13745850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13745850);
            return;
        }
        this.adapter = sectionAdapter;
        // Calendar sections are shown without a floating header. The list's setAdapter casts the
        // adapter to SectionProvider, so the adapter must implement it.
        this.listView.setPinHeaders(false);
        this.listView.setAdapter(sectionAdapter);
        // Lets a nested-scrolling parent receive the list's scroll events.
        ViewCompat.setNestedScrollingEnabled(this.listView, true);
    }

    public void setOnMultiChooseListener(OnMultiChooseListener onMultiChooseListener) {
        Object[] objArr = new Object[]{onMultiChooseListener};
        ChangeQuickRedirect changeQuickRedirect = CalendarListView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13231194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13231194);
            return;
        }
        this.multiChooseListener = onMultiChooseListener;
        // The auto-scroller is the component that actually uses the listener, so setting the field
        // alone would not be enough.
        this.autoScroller.setListener(this.multiChooseListener);
    }

    public SectionAdapter getAdapter() {
        return this.adapter;
    }

    public PinnedHeaderListView getListView() {
        return this.listView;
    }

    public void setEnableMultiChoose(boolean z) {
        this.multiChooseEnabled = z;
    }

    public void setOnNewMonthCreatedListener(OnNewMonthCreatedListener onNewMonthCreatedListener) {
        this.newMonthListener = onNewMonthCreatedListener;
    }
}
