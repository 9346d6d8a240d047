package com.meituan.android.qcsc.business.transaction.onroad;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.transaction.TripStatePoller;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.NavigationUtils;

/**
 * The ride of an order: its state is polled while the page is resumed. The order's base info goes
 * to the page (then its changes of destination), and its driver (then a change of driver); a
 * cancel, the arrival (the order awaits payment) and the end of the ride end the polling and go to
 * the page. The card's call dials the driver.
 */
public class OnRoadPresenterImpl extends TripStatePoller implements OnRoadPresenter {
    public OnRoadView view;
    public NoticeBarCallback noticeBarCallback;
    public OrderBaseInfo order;
    public TripPoint driverPoint;
    public OrderDriverInfo driver;
    public boolean finished;

    @Override
    public void attachView(OnRoadView view) {
        this.view = view;
    }

    @Override
    public void setNoticeBarCallback(NoticeBarCallback callback) {
        this.noticeBarCallback = callback;
    }

    @Override
    public Activity getPageActivity() {
        return view == null ? null : view.getActivity();
    }

    @Override
    public boolean isPolling() {
        return view != null && !finished;
    }

    @Override
    public final void updateTripInfo(TripInfo trip) {
        if (view == null || trip == null || trip.orderInfo == null || finished) {
            return;
        }
        OrderBaseInfo previous = order;
        order = trip.orderInfo;
        OrderManager.getInstance().setOrder(order);
        if (trip.partnerInfo != null) {
            OrderManager.getInstance().setPartner(trip.partnerInfo);
        }
        if (trip.orderStatus == OrderStatus.CANCELLED.getCode()) {
            finish();
            view.onOrderCancelled(new OrderCancelInfo(), 0, "", trip.cancelSource);
            return;
        }
        if (previous == null) {
            view.onOrderInfoUpdated(order, OrderManager.getInstance().getPartner());
        } else if (!TextUtils.equals(previous.toAddress, order.toAddress)) {
            view.onOrderUpdated(order);
        }
        if (trip.driverInfo != null && (driver == null || driver.driverId != trip.driverInfo.driverId)) {
            driver = trip.driverInfo;
            view.onDriverInfoUpdated(driver, OrderManager.getInstance().getPartner(), order.orderAction, false);
        }
        if (trip.orderStatus >= OrderStatus.WAIT_PAY.getCode()) {
            finish();
            view.onOrderDelivered();
            view.onOrderFinished(order, driver, OrderManager.getInstance().getPartner());
            return;
        }
        runPendingDone();
    }

    /** The order's ride is over: no more polling. */
    public final void finish() {
        finished = true;
        stop();
    }

    /** The rider calls the driver: the dialer opens on the driver's number. */
    @Override
    public void handleCallItemClick() {
        if (view != null && driver != null) {
            NavigationUtils.callPhone(view.getActivity(), driver.mobile);
        }
    }

    @Override
    public void updateDriverLocation(TripPoint driverPoint) {
        this.driverPoint = driverPoint;
        if (view != null) {
            view.setDriverVisible(driverPoint != null);
        }
    }

    @Override
    public void stop() {
        stopPolling();
    }
}
