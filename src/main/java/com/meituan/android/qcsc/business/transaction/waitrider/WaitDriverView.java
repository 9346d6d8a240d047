/*
 * Callbacks through which WaitDriverPresenter updates the wait-for-driver page from each poll, the
 * pickup point and the departure countdown.
 */
package com.meituan.android.qcsc.business.transaction.waitrider;

import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.CancelDetail;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripNodeInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripRoute;
import com.meituan.android.qcsc.business.transaction.model.CancelResponsibility;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * The wait-for-driver page as its presenter sees it.
 */
public interface WaitDriverView {
    /**
     * Also gates the countdown: with no activity, updateCountdown shows nothing.
     */
    FragmentActivity getActivity();

    void showAirportTip(boolean hasApproval, int emergencyPoiId, String emergencyPoiName, String orderId, int approvalStatus,
            int forbidTyp, String desc, int page);

    void setMapPadding(int bottom);

    void hidePoiGuide();

    void showPoiGuide(SpannableStringBuilder text);

    void setDriverTracking(boolean tracking);

    /**
     * Receives OrderManager's name each time the presenter is given a pickup point.
     */
    void updatePickupLabel(String text);

    /**
     * Called on a poll only when the trip carries driverRemain.
     */
    void updateRemainingInfo(DriverRemainInfo info);

    /**
     * An unknown cancel source code arrives as TIME_OUT_CANCEL. detail is null, cancelTyp carries
     * payStatus, tripId the order id, and count the reserve type (0 without order info).
     */
    void onOrderCancelled(CancelSource source, CancelDetail detail, int cancelTyp, String tripId, int count);

    /**
     * Called on each poll that has order info, after any onDriverChanged; the driver may be null.
     */
    void onOrderInfoUpdated(OrderDriverInfo driver, OrderBaseInfo order, OrderPartner partner);

    void showLateBubble();

    /**
     * Only when the status code differs from the last one. resetWaitState sets the last to -1, so
     * the next poll normally triggers it.
     */
    void onOrderInfoChanged(OrderBaseInfo order);

    void onDriverArrived(TripInfo trip, TripNodeInfo node);

    void showSecurityDialog(String securityNo, long securityValidAt);

    void showTripRoute(TripRoute route, boolean showAll);

    /**
     * Gets the departure countdown in minutes, rounded up and at least 1: 90,000 ms left gives 2,
     * and a passed departure gives 1.
     */
    void showPickupBubble(String text);

    void updateWaitBubble(boolean display);

    void resetBubbleState();

    void setCameraLocked(boolean lock);

    void onRouteUpdated(TripInfo trip, TripRoute refreshRoute, TripRoute provisionRoute);

    void showOrderBill(OrderBaseInfo order, OrderPartner partner);

    void onCancelConfirmed(boolean proceedCancel, boolean driverStartDriving, boolean sufficientProvision,
            CancelResponsibility responsibility, TripInfo.DispatchStatus cancelInfo, OrderPartner op, OrderBaseInfo ob);

    /**
     * Called for the first driver and on each driverId change, with isManualChange false.
     */
    void onDriverChanged(OrderDriverInfo driverInfo, OrderPartner partnerInfo, int status, boolean isManualChange);
}
