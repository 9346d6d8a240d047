package com.meituan.android.qcsc.business.transaction.waitrider;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.transaction.TripStatePoller;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * The wait for the driver of an order: its state is polled while the page is resumed (the order's
 * base info with its driver, the driver once taken or changed, its status changes and the driver's
 * distance go to the page; a cancelled order ends the page), the rider's cancel is sent, and a
 * reserved ride's departure is counted down.
 */
public class WaitDriverPresenter extends TripStatePoller implements WaitDriverController {
    public WaitDriverView view;
    public NoticeBarCallback noticeBarCallback;
    public TripPoint pickup;
    public int lastStatus = -1;
    public OrderDriverInfo driver;

    @Override
    public void attachView(WaitDriverView view) {
        this.view = view;
    }

    @Override
    public void setNoticeBarCallback(NoticeBarCallback callback) {
        this.noticeBarCallback = callback;
    }

    @Override
    public void start() {
        OrderManager.getInstance().setPoller(pollTask);
    }

    @Override
    public Activity getPageActivity() {
        return view == null ? null : view.getActivity();
    }

    @Override
    public boolean isPolling() {
        return view != null;
    }

    @Override
    public final void updateTripInfo(TripInfo trip) {
        if (view == null || trip == null) {
            return;
        }
        OrderManager.getInstance().setOrder(trip.orderInfo);
        if (trip.partnerInfo != null) {
            OrderManager.getInstance().setPartner(trip.partnerInfo);
        }
        if (trip.orderStatus == OrderStatus.CANCELLED.getCode()) {
            release();
            CancelSource source = CancelSource.of(trip.cancelSource);
            view.onOrderCancelled(source == null ? CancelSource.TIME_OUT_CANCEL : source, null, trip.payStatus, trip.orderId,
                    trip.orderInfo == null ? 0 : trip.orderInfo.reserveType);
            return;
        }
        if (trip.orderInfo != null) {
            if (trip.driverInfo != null && (driver == null || driver.driverId != trip.driverInfo.driverId)) {
                driver = trip.driverInfo;
                view.onDriverChanged(driver, OrderManager.getInstance().getPartner(), trip.orderInfo.orderAction, false);
            }
            view.onOrderInfoUpdated(trip.driverInfo, trip.orderInfo, OrderManager.getInstance().getPartner());
            if (trip.orderStatus != lastStatus) {
                lastStatus = trip.orderStatus;
                view.onOrderInfoChanged(trip.orderInfo);
            }
        }
        if (view != null && trip.driverRemain != null) {
            view.updateRemainingInfo(trip.driverRemain);
        }
        runPendingDone();
    }

    /** The rider's cancel (the page has left the order already): it is sent and the order forgotten. */
    @Override
    public void cancelOrder(WaitDriverView cancelView) {
        release();
        OrderManager.getInstance().cancelOrder();
    }

    @Override
    public void release() {
        stopPolling();
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void onDestroy() {
        release();
        OrderManager.getInstance().setPoller(null);
        view = null;
    }

    @Override
    public void resetWaitState() {
        lastStatus = -1;
    }

    /** A reserved ride: the minutes left until its departure (both times in ms). */
    @Override
    public void updateCountdown(long serverTime, long departureTime) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        long minutes = Math.max(1L, (departureTime - serverTime + 59999L) / 60000L);
        view.showPickupBubble(view.getActivity().getString(R.string.qcsc_wait_driver_departure_countdown, minutes));
    }

    @Override
    public void updatePickupPoint(TripPoint pickup) {
        this.pickup = pickup;
        if (view != null) {
            view.updatePickupLabel(OrderManager.getInstance().getName());
        }
    }

    @Override
    public Pair<String, String> getPoiGuide() {
        return new Pair<>(OrderManager.getInstance().getUrl(), OrderManager.getInstance().getName());
    }
}
