/*
 * A task that writes a debug log line and then passes the enclosing object's val$apRecords and
 * val$cells to addInfo on the locator's database manager. Those values are read from the enclosing
 * object when run executes, not when the task is built, and nothing here catches exceptions, so a
 * failure in addInfo reaches whatever runs the task.
 */
package com.meituan.android.common.locate.locator;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GearsLocator$8$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GearsLocator$8 outer;

    public GearsLocator$8$2(GearsLocator$8 this$1) {
        this.outer = this$1;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c36547ef3a4d5f6efc0da67113f011c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c36547ef3a4d5f6efc0da67113f011c");
            return;
        }
        LogUtils.d("addInfo");
        GearsLocator.getDbManager(this.outer.locator).addInfo(this.outer.val$apRecords, this.outer.val$cells);
    }
}
