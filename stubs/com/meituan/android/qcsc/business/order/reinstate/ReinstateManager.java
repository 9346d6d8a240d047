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

    /** Where the next reinstatement comes from (the refusal that asked for it). */
    public void setSourceType(int sourceType) {
        Log.i("QcscReinstate", "source " + sourceType);
    }

    /** Takes an order up again after its payment (the reason and the order). */
    public void reinstate(int reason, String orderId) {
        Log.i("QcscReinstate", "reinstate " + reason + " " + orderId);
    }
}
