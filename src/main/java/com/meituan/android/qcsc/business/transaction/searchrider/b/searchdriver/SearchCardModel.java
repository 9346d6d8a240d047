package com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver;

import com.meituan.android.qcsc.business.order.model.trip.TripInfo;

/**
 * What the driver search card shows: its title and summary, the waiting time counted (shown only
 * for a reserved ride being searched), the free waiting's kind, the order's platform and trip.
 */
public class SearchCardModel {
    public TripInfo tripInfo;
    public int platformType;
    public boolean visible;
    public String title;
    public String summary;
    public String timeCountText;
    public int waitPolicyType;

    public void reset() {
        tripInfo = null;
        platformType = 0;
        title = null;
        summary = null;
        waitPolicyType = 0;
    }
}
