package com.meituan.android.qcsc.business.transaction.driverinfo;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * The driver card as its presenter sees it: its size and the order's driver.
 */
public interface MaxLinesWatcher {
    void notifySizeChanged(int width, int height);

    void onDriverInfoChanged(OrderDriverInfo driverInfo, OrderPartner partner, int orderStatus, boolean change);
}
