package com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver;

import com.meituan.android.qcsc.business.order.model.trip.TripInfo;

/**
 * Told when a searching order turns out to be another platform's (its platform type, not 2).
 */
public interface SearchDriverListener {
    void onPlatformChanged(int platformType, TripInfo tripInfo);
}
