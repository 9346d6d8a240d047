// Stand-in for the ride module's order reinstatement (its package is in no file): after a
// reassignment, the order's page is taken up again; the reason goes to the device log.
package com.meituan.android.qcsc.business.order.reinstate;

import android.util.Log;

public final class ReinstateManager {
    private static final ReinstateManager INSTANCE = new ReinstateManager();

    private ReinstateManager() {
    }

    public static ReinstateManager getInstance() {
        return INSTANCE;
    }

    public void restore(int reason) {
        Log.i("QcscReinstate", "restore " + reason);
    }
}
