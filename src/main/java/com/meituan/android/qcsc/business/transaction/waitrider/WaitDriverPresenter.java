package com.meituan.android.qcsc.business.transaction.waitrider;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.basebizmodule.noticebar.callback.NoticeBarCallback;
import com.meituan.android.qcsc.business.network.common.RequestCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.OrderRequestManager;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;

/**
 * The wait for the driver of an order: its state is polled while the page is resumed (the order's
 * base info, its status changes and the driver's distance go to the page; a cancelled order ends
 * the page), the rider's cancel is sent, and a reserved ride's departure is counted down.
 */
public class WaitDriverPresenter implements WaitDriverController {
    public WaitDriverView view;
    public NoticeBarCallback noticeBarCallback;
    public String orderId;
    public TripPoint pickup;
    public int lastStatus = -1;
    public Runnable pendingDone;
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
            if (view != null) {
                OrderManager.getInstance().setPoller(pollTask);
                OrderManager.getInstance().startPolling();
            }
        }
    };

    @Override
    public void attachView(WaitDriverView view) {
        this.view = view;
    }

    @Override
    public void setNoticeBarCallback(NoticeBarCallback callback) {
        this.noticeBarCallback = callback;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void start() {
        OrderManager.getInstance().setPoller(pollTask);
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
        if (view == null || trip == null) {
            return;
        }
        OrderManager.getInstance().setOrder(trip.orderInfo);
        if (trip.orderStatus == OrderStatus.CANCELLED.getCode()) {
            release();
            CancelSource source = CancelSource.of(trip.cancelSource);
            view.onOrderCancelled(source == null ? CancelSource.TIME_OUT_CANCEL : source, null, trip.payStatus, trip.orderId,
                    trip.orderInfo == null ? 0 : trip.orderInfo.reserveType);
            return;
        }
        if (trip.orderInfo != null) {
            view.onOrderInfoUpdated(null, trip.orderInfo, OrderManager.getInstance().getPartner());
            if (trip.orderStatus != lastStatus) {
                lastStatus = trip.orderStatus;
                view.onOrderInfoChanged(trip.orderInfo);
            }
        }
        if (view != null && trip.driverRemain != null) {
            view.updateRemainingInfo(trip.driverRemain);
        }
        Runnable done = pendingDone;
        pendingDone = null;
        if (done != null) {
            done.run();
        }
    }

    /** The rider's cancel (the page has left the order already): it is sent and the order forgotten. */
    @Override
    public void cancelOrder(WaitDriverView cancelView) {
        release();
        OrderManager.getInstance().cancelOrder();
    }

    @Override
    public void release() {
        handler.removeCallbacks(refreshTask);
        OrderManager.getInstance().stopPolling();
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
