package com.meituan.android.qcsc.business.order;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.business.order.api.IOrderService;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rider's current order: placing it, polling its state while it runs, cancelling it, and what
 * the pages of its course share of it (its id, when the driver search began, the driver's distance,
 * the partner that serves it).
 */
public class OrderManager {
    /** How often a running order's state is asked for. */
    public static final long POLL_INTERVAL_MS = 3000;
    private static final OrderManager INSTANCE = new OrderManager();

    /** Told of each polled state of the order and of its cancel. */
    public interface OrderListener {
        void onOrderState(TripInfo info);

        void onOrderCancelled(String orderId, int payStatus);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };
    private String orderId;
    private boolean autoPay;
    private PoiJumpInfo poi;
    private long searchStartTime;
    private DriverRemainInfo remainInfo;
    private OrderPartner partner;
    private OrderListener listener;
    private boolean polling;
    private Subscription pollSubscription;

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public static IOrderService service() {
        return Api.getIns().get(IOrderService.class, NetworkConfig.class);
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public PoiJumpInfo getPoi() {
        return poi;
    }

    public void setPoi(PoiJumpInfo poi) {
        this.poi = poi;
    }

    public long getSearchStartTime() {
        return searchStartTime;
    }

    public DriverRemainInfo getDriverRemainInfo() {
        return remainInfo;
    }

    public void updateRemainInfo(DriverRemainInfo info) {
        this.remainInfo = info;
    }

    public OrderPartner getPartner() {
        return partner;
    }

    /** Places an order; once the server gives its id, the order is this one and its driver search begins. */
    public Observable<CreateOrderResult> createOrder(Map<String, Object> params) {
        return service().createOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<CreateOrderResult>() {
                    @Override
                    public void call(CreateOrderResult result) {
                        if (result != null && result.orderId != null) {
                            orderId = result.orderId;
                            searchStartTime = System.currentTimeMillis();
                            remainInfo = null;
                        }
                    }
                });
    }

    /** The rider's order still under way on the server (an empty id when there is none). */
    public Observable<UnderwayOrder> loadUnderwayOrder() {
        return service().getUnfinishOrderV2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Asks for the order's state now and every POLL_INTERVAL_MS until stopPolling. */
    public void startPolling() {
        if (orderId == null) {
            return;
        }
        polling = true;
        handler.removeCallbacks(pollTask);
        poll();
    }

    public void stopPolling() {
        polling = false;
        handler.removeCallbacks(pollTask);
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }

    public boolean isPolling() {
        return polling;
    }

    final void poll() {
        final String id = orderId;
        if (!polling || id == null) {
            return;
        }
        pollSubscription = service().getOrderState(id, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0L, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<TripInfo>() {
                    @Override
                    public void onNext(TripInfo info) {
                        if (listener != null && id.equals(orderId)) {
                            listener.onOrderState(info);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        next();
                    }
                });
    }

    final void next() {
        if (polling) {
            handler.postDelayed(pollTask, POLL_INTERVAL_MS);
        }
    }

    /** Cancels the current order on the server; the listener is told once the server has it cancelled. */
    public void cancelOrder() {
        final String id = orderId;
        if (id == null) {
            return;
        }
        service().cancelOrder(id, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<Integer>() {
                    @Override
                    public void onNext(Integer payStatus) {
                        if (listener != null) {
                            listener.onOrderCancelled(id, payStatus == null ? 0 : payStatus);
                        }
                    }
                });
    }

    /** The order was cancelled while its driver was searched for. */
    public void resetSearchingOrder() {
        stopPolling();
        orderId = null;
        searchStartTime = 0;
    }

    /** The order was cancelled while it was driven. */
    public void resetDrivingOrder() {
        stopPolling();
        orderId = null;
        remainInfo = null;
        partner = null;
    }

    public void resetOrder() {
        resetSearchingOrder();
        resetDrivingOrder();
    }

    /** Forgets the order and all that the pages shared of it. */
    public void clear() {
        resetOrder();
        autoPay = false;
        poi = null;
    }
}
