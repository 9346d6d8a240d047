/*
 * Callbacks through which OnRoadPresenterImpl updates the on-road page. Its getActivity also backs
 * the poller's page and the driver call.
 */
package com.meituan.android.qcsc.business.transaction.onroad;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.trip.RouteInfo;
import com.meituan.android.qcsc.business.order.model.trip.RouteStatus;
import com.meituan.android.qcsc.business.order.model.trip.TripPoint;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * The on-road page as its presenter sees it.
 */
public interface OnRoadView {
    FragmentActivity getActivity();

    /**
     * Called with true whenever the presenter gets a non-null driver location, and with false for
     * null.
     */
    void setDriverVisible(boolean visible);

    void onDriverLocationChanged(TripPoint driverPoint);

    void onRouteChanged(RouteInfo info, RouteStatus status);

    void setSkipCameraMove(boolean skip);

    void updateTips(String tips);

    /**
     * The presenter passes a fresh OrderCancelInfo, reason code 0 and an empty reason. Only the
     * source comes from the trip.
     */
    void onOrderCancelled(OrderCancelInfo cancelInfo, int reasonCode, String reason, int source);

    /**
     * Called for the first driver and on each driverId change, with the order's action and
     * isReassign false.
     */
    void onDriverInfoUpdated(OrderDriverInfo driverInfo, OrderPartner partner, int statusChanged, boolean isReassign);

    void showOrderBill(OrderBaseInfo order, OrderPartner partnerInfo);

    void onDriverReassigned(OrderDriverInfo info, OrderPartner partner, int statusChanged, boolean isReassign);

    /**
     * The first trip info comes here. Later trips reach onOrderUpdated only when toAddress
     * changes.
     */
    void onOrderInfoUpdated(OrderBaseInfo order, OrderPartner partner);

    void onOrderUpdated(OrderBaseInfo order);

    void onTripRouteUpdated(TripRoute oldTripRoute, TripRoute newTripRoute);

    /**
     * Comes just before onOrderFinished, once the status code reaches awaiting payment or higher;
     * polling has already stopped.
     */
    void onOrderDelivered();

    void onOrderFinished(OrderBaseInfo order, OrderDriverInfo driverInfo, OrderPartner partner);
}
