package com.meituan.android.qcsc.business.transaction.onroad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.network.common.RequestCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.OrderRequestManager;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;

/**
 * The ride of an order: its state is polled while the page is resumed. The order's base info goes
 * to the page (then its changes of destination); a cancel, the arrival (the order awaits payment)
 * and the end of the ride end the polling and go to the page.
 */
public class OnRoadPresenterImpl implements OnRoadPresenter {
    public OnRoadView view;
    public NoticeBarCallback noticeBarCallback;
    public String orderId;
    public OrderBaseInfo order;
    public TripPoint driverPoint;
    public Runnable pendingDone;
    public boolean finished;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            loadTripInfo();
        }
    };
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (view != null && !finished) {
                OrderManager.getInstance().setPoller(pollTask);
                OrderManager.getInstance().startPolling();
            }
        }
    };

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void attachView(OnRoadView view) {
        this.view = view;
    }

    @Override
    public void setNoticeBarCallback(NoticeBarCallback callback) {
        this.noticeBarCallback = callback;
    }

    @Override
    public void refreshOrder(long delay, Runnable done) {
        pendingDone = done;
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, Math.max(0L, delay));
    }

    public final void loadTripInfo() {
        if (view == null || view.getActivity() == null) {
            return;
        }
        OrderRequestManager.getInstance().requestTripInfo(orderId, view.getActivity(), new RequestCallback<TripInfo>(view.getActivity()) {
            @Override
            public void onSuccess(TripInfo trip) {
                updateTripInfo(trip);
            }
        });
    }

    public final void updateTripInfo(TripInfo trip) {
        if (view == null || trip == null || trip.orderInfo == null || finished) {
            return;
        }
        OrderBaseInfo previous = order;
        order = trip.orderInfo;
        OrderManager.getInstance().setOrder(order);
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
        if (trip.orderStatus >= OrderStatus.WAIT_PAY.getCode()) {
            finish();
            view.onOrderDelivered();
            view.onOrderFinished(order, null, OrderManager.getInstance().getPartner());
            return;
        }
        Runnable done = pendingDone;
        pendingDone = null;
        if (done != null) {
            done.run();
        }
    }

    /** The order's ride is over: no more polling. */
    public final void finish() {
        finished = true;
        stop();
    }

    /** The driver's number comes with the driver's info, which the polled state does not carry. */
    @Override
    public void handleCallItemClick() {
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
        handler.removeCallbacks(refreshTask);
        OrderManager.getInstance().stopPolling();
    }
}
