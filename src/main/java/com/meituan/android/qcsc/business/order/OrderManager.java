package com.meituan.android.qcsc.business.order;

import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.qcsc.business.model.location.PoiJumpInfo;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.business.order.api.IOrderService;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rider's current order: placing it, the polling of its state while it runs (its page does the
 * asking), and what the pages of its course share of it (its id, when the driver search began, the
 * driver's distance, the partner that serves it).
 */
public class OrderManager {
    /** How often a running order's state is asked for. */
    public static final long POLL_INTERVAL_MS = 3000;
    private static final OrderManager INSTANCE = new OrderManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (polling && poller != null) {
                poller.run();
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };
    private String orderId;
    private boolean autoPay;
    private PoiJumpInfo poi;
    /** The pick-up point the order is placed at: its name and its guide's link. */
    private String startName;
    private String startUrl;
    private long searchStartTime;
    private DriverRemainInfo remainInfo;
    private OrderPartner partner;
    /** The order's base info as its page last read it. */
    private OrderBaseInfo order;
    /** What a poll does: the running order's page asks for its state. */
    private Runnable poller;
    private boolean polling;

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public static IOrderService service() {
        return Api.getIns().get(IOrderService.class, NetworkConfig.class);
    }

    public void setPoller(Runnable poller) {
        this.poller = poller;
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

    public void setStart(String name, String url) {
        this.startName = name;
        this.startUrl = url;
    }

    public String getName() {
        return startName;
    }

    public String getUrl() {
        return startUrl;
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

    public OrderBaseInfo getOrder() {
        return order;
    }

    public void setOrder(OrderBaseInfo order) {
        this.order = order;
    }

    public OrderPartner getPartner() {
        return partner;
    }

    public void setPartner(OrderPartner partner) {
        this.partner = partner;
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
        pollTask.run();
    }

    public void stopPolling() {
        polling = false;
        handler.removeCallbacks(pollTask);
    }

    public boolean isPolling() {
        return polling;
    }

    /** Cancels the current order on the server (its page is left as the caller decides) and forgets it. */
    public void cancelOrder() {
        String id = orderId;
        if (id == null) {
            return;
        }
        service().cancelOrder(id, 0).subscribeOn(Schedulers.io()).subscribe(new SubscriberAdapter<Integer>());
        resetSearchingOrder();
    }

    /** The order was cancelled while its driver was searched for. */
    public void resetSearchingOrder() {
        stopPolling();
        poller = null;
        orderId = null;
        searchStartTime = 0;
    }

    /** The order was cancelled while it was driven. */
    public void resetDrivingOrder() {
        stopPolling();
        orderId = null;
        remainInfo = null;
        partner = null;
        order = null;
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
        startName = null;
        startUrl = null;
    }
}
