package com.meituan.android.qcsc.business.transaction.waitrider;

import android.support.v4.util.Pair;

import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;

/**
 * What the wait-for-driver page asks of its presenter.
 */
public interface WaitDriverController {
    void attachView(WaitDriverView view);

    void setNoticeBarCallback(NoticeBarCallback callback);

    void setOrderId(String orderId);

    void start();

    /** Asks for the order's state after the delay (ms), then runs done (if any). */
    void refreshOrder(long delay, Runnable done);

    void cancelOrder(WaitDriverView view);

    void release();

    void stop();

    void onDestroy();

    void resetWaitState();

    void updateCountdown(long serverTime, long departureTime);

    void updatePickupPoint(TripPoint pickup);

    /** The pick-up point's guide: its link and its name. */
    Pair<String, String> getPoiGuide();
}
