package com.meituan.android.qcsc.business.transaction.onroad;

import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;

/**
 * What the on-road page asks of its presenter.
 */
public interface OnRoadPresenter {
    void setOrderId(String orderId);

    void attachView(OnRoadView view);

    void setNoticeBarCallback(NoticeBarCallback callback);

    /** Asks for the order's state after the delay (ms), then runs done (if any). */
    void refreshOrder(long delay, Runnable done);

    void handleCallItemClick();

    void updateDriverLocation(TripPoint driverPoint);

    void stop();
}
