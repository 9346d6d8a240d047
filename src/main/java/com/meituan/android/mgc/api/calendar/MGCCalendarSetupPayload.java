/*
 * Holds a titled calendar entry as start, duration and alarm longs next to a view id. The
 * constructor boxes the three longs for the Robust patch check and otherwise copies every value
 * without validating or converting it.
 */
package com.meituan.android.mgc.api.calendar;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCCalendarSetupPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public long start;
    public long duration;
    public long alarm;

    public MGCCalendarSetupPayload(String viewId, String title, long start, long duration, long alarm) {
        super(viewId);
        // The arguments keep their parameter order in the array: view id, title, start, duration,
        // alarm.
        Object[] args = {viewId, title, Long.valueOf(start), Long.valueOf(duration), Long.valueOf(alarm)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12093443)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12093443);
            return;
        }
        this.title = title;
        this.start = start;
        this.duration = duration;
        this.alarm = alarm;
    }
}
