package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * Loads the emergency help info of an order and the rider's place while the screen is started, and
 * shares the trip.
 */
public interface EmergencyHelpPresenter {
    void attachView(EmergencyHelpView view);

    void onStart(String orderId);

    void onStop();

    void stop();

    /** 0: the rider's place is to be found again. */
    void updateState(int state);

    void prepareShare(OrderDriverInfo driverInfo, String orderId, String pageId, String shareUrl);

    void shareTrip();
}
