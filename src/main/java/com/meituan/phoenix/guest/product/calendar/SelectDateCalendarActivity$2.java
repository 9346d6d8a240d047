/*
 * Range listener for the calendar list adapter that forwards every reported change of the selected
 * start and end times to SelectDateCalendarActivity.updateDateRange on the activity kept in
 * this$0.
 */
package com.meituan.phoenix.guest.product.calendar;

import com.meituan.phoenix.guest.product.calendar.list.CalendarListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectDateCalendarActivity$2 implements CalendarListAdapter.DateRangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectDateCalendarActivity this$0;

    public SelectDateCalendarActivity$2(SelectDateCalendarActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDateRangeChanged(long rangeStartTime, long rangeEndTime) {
        // The two longs are boxed for the patch check, with Long.TYPE marking them as primitive
        // parameters; a dispatched patch replaces the forward completely.
        if (PatchProxy.isSupport(new Object[]{new Long(rangeStartTime), new Long(rangeEndTime)}, this, changeQuickRedirect, false, "8afe9828d8cc1e79ae9358e0e295d297", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(rangeStartTime), new Long(rangeEndTime)}, this, changeQuickRedirect, false, "8afe9828d8cc1e79ae9358e0e295d297", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Start and end times are passed through unchanged and in the same order.
            SelectDateCalendarActivity.updateDateRange(this.this$0, rangeStartTime, rangeEndTime);
        }
    }
}
