/*
 * A task that writes a debug log line and then passes the enclosing locator's context, together
 * with the location captured when the task was built, to LocationUtils.addGeoHashFromGears. Any
 * Throwable is caught and logged against this class, so a failure ends only this task and does not
 * reach the thread or executor that runs it.
 */
package com.meituan.android.common.locate.locator;

import android.location.Location;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GearsLocator$8 outer;
    public final Location val$location;

    public GearsLocator$8$1(GearsLocator$8 this$1, Location location) {
        this.outer = this$1;
        this.val$location = location;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8bceab6812394b2bd40be654d762a63d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8bceab6812394b2bd40be654d762a63d");
            return;
        }
        // Catching Throwable rather than Exception also traps errors thrown by the geohash step.
        try {
            LogUtils.d("GearsLocator addGeoHashFromGears");
            LocationUtils.addGeoHashFromGears(GearsLocator.getContext(this.outer.locator), this.val$location);
        } catch (Throwable th) {
            LogUtils.log(getClass(), th);
        }
    }
}
