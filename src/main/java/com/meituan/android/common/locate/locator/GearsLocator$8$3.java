/*
 * A task that writes a debug log line and then passes the GearsLocator.WifiCacheEntry captured at
 * construction, together with the enclosing object's val$time, to addPureGcInfo on the locator's
 * database manager. The entry is fixed when the task is built, while val$time is read only when
 * run executes, and no exception is caught here, so a failure in addPureGcInfo reaches whatever
 * runs the task.
 */
package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GearsLocator$8 outer;
    public final GearsLocator.WifiCacheEntry val$entry;

    public GearsLocator$8$3(GearsLocator$8 this$1, GearsLocator.WifiCacheEntry wifiCacheEntry) {
        this.outer = this$1;
        this.val$entry = wifiCacheEntry;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dad92bdf1b8330ca09d00d7d6b1d16aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dad92bdf1b8330ca09d00d7d6b1d16aa");
            return;
        }
        LogUtils.d("addPureGCInfo to db");
        GearsLocator.getDbManager(this.outer.locator).addPureGcInfo(this.val$entry, this.outer.val$time);
    }
}
