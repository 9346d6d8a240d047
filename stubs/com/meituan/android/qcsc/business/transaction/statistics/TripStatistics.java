// Stand-in for the ride module's trip statistics (its package is in no file): the driver's distance
// when the wait begins goes to the device log (the analytics backend is not rebuilt).
package com.meituan.android.qcsc.business.transaction.statistics;

import android.util.Log;

public final class TripStatistics {
    private TripStatistics() {
    }

    public static void report(Object page, String orderId, long remainTime, int remainDistance) {
        Log.d("QcscTripStatistics", "order " + orderId + " driver " + remainTime + " " + remainDistance);
    }
}
