package com.meituan.android.qcsc.business.transaction.driverinfo.operate.group;

/**
 * Loads the driver card's operations of an order.
 */
public interface OpPresenter {
    void attachView(OperateView view);

    void loadOperates(String orderId);

    void stop();
}
