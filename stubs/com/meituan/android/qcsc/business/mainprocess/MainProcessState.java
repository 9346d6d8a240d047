// Stand-in for the ride module's main process (its package is in no file): the process-wide state
// of the home screen's course, cleared when the screen goes.
package com.meituan.android.qcsc.business.mainprocess;

import com.meituan.android.qcsc.business.order.OrderManager;

public final class MainProcessState {
    private MainProcessState() {
    }

    public static void reset() {
        OrderManager.getInstance().clear();
    }
}
