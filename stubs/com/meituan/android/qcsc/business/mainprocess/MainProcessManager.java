// Stand-in for the ride module's main process (its package is in no file): it follows the rider's
// order through the home screen's life. At its start it takes up the order still under way on the
// server; while the screen is resumed a searching order's state is polled (its search page asks);
// a cancel (the rider's or the server's) goes to the cancel handler, which moves the pages on. It is
// the host of the order's pages (their screen and state).
package com.meituan.android.qcsc.business.mainprocess;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.mainprocess.state.StateController;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.order.UnderwayOrder;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.transaction.cancelorder.OrderCancelledHandler;
import com.meituan.android.qcsc.network.SubscriberAdapter;

import com.meituan.qcs.android.map.QcsMapView;

import rx.Subscription;

public class MainProcessManager implements BaseTripFragment.Host2 {
    static final String KEY_ORDER_ID = "qcsc_main_process_order_id";
    public final MainProcessHost host;
    private boolean resumed;
    private Subscription underwaySubscription;

    public MainProcessManager(MainProcessHost host) {
        this.host = host;
    }

    public void init() {
        OrderCancelledHandler.getInstance().reset();
        OrderCancelledHandler.getInstance().registerReceivers(getActivity());
    }

    public void onCreate(Bundle savedInstanceState) {
        String saved = savedInstanceState == null ? null : savedInstanceState.getString(KEY_ORDER_ID);
        if (!TextUtils.isEmpty(saved)) {
            onSearching(saved);
            return;
        }
        underwaySubscription = OrderManager.getInstance().loadUnderwayOrder().subscribe(new SubscriberAdapter<UnderwayOrder>() {
            @Override
            public void onNext(UnderwayOrder order) {
                if (order != null && !TextUtils.isEmpty(order.orderId) && order.orderStatus == OrderStatus.SEARCHING.getCode()) {
                    onSearching(order.orderId);
                }
            }
        });
    }

    /** An order was placed (or taken up): its driver is searched for. */
    public void onSearching(String orderId) {
        OrderManager.getInstance().setOrderId(orderId);
        setState(OrderState.SEARCH);
        if (resumed) {
            OrderManager.getInstance().startPolling();
        }
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResumeFragments() {
    }

    public void onResume() {
        resumed = true;
        if (getState() == OrderState.SEARCH) {
            OrderManager.getInstance().startPolling();
        }
    }

    public void onPause() {
        resumed = false;
        OrderManager.getInstance().stopPolling();
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (getState() == OrderState.SEARCH) {
            outState.putString(KEY_ORDER_ID, OrderManager.getInstance().getOrderId());
        }
    }

    public void onDestroy() {
        if (underwaySubscription != null) {
            underwaySubscription.unsubscribe();
        }
        OrderManager.getInstance().stopPolling();
        OrderCancelledHandler.getInstance().unregisterReceivers(getActivity());
    }

    /** The rider cancelled the order on its search page. */
    public void onUserCancelled(String orderId) {
        OrderCancelledHandler.getInstance().onOrderCancelled(this, CancelSource.USER_CANCEL, null, 0, orderId, 0);
    }

    /** The polled order turned out cancelled (its dispatch failed): by whom the server says, else by time-out. */
    public void onTripCancelled(TripInfo info) {
        CancelSource source = CancelSource.of(info.cancelSource);
        OrderCancelledHandler.getInstance().onOrderCancelled(this, source == null ? CancelSource.TIME_OUT_CANCEL : source,
                null, info.payStatus, info.orderId, info.orderInfo == null ? 0 : info.orderInfo.reserveType);
    }

    public QcsMapView getMapView() {
        return host.getMapView();
    }

    @Override
    public FragmentActivity getActivity() {
        return host.asBaseActivity();
    }

    @Override
    public OrderState getState() {
        StateEvent event = getStateEvent();
        return event != null && event.getState() instanceof OrderState ? (OrderState) event.getState() : OrderState.IDLE;
    }

    @Override
    public void setState(OrderState state) {
        StateController.changeState(getStateEvent(), state);
    }

    @Override
    public StateEvent getStateEvent() {
        return host.getFragmentSwitcher();
    }
}
