/*
 * Drives the screen shown while a ride order waits for a driver. It loads trip data for the order
 * and picks a path from platform type, reservation type and dispatch state: hand off to the
 * listener, open an in-service or cancel page, or stay and rebuild a card model for the view. For
 * reserveType 2 orders, a Handler tick adds one to a waited-seconds counter every second while the
 * card is visible. A receiver registered on the view's activity listens for an
 * authorization-success broadcast and then submits the user-selected ISP services from the last
 * stored response. attachView must run before the request methods, because several paths use view
 * without a null check.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.b.searchdriver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.GsonHolder;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.config.ConfigManager;
import com.meituan.android.qcsc.business.network.common.RequestCallback;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.OrderRequestManager;
import com.meituan.android.qcsc.business.order.model.order.DispatchState;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.model.trip.TripInfo;
import com.meituan.android.qcsc.business.transaction.api.ITransactionService;
import com.meituan.android.qcsc.business.transaction.model.WaitPolicy;
import com.meituan.android.qcsc.business.transaction.searchrider.contract.SearchDriverPresenter;
import com.meituan.android.qcsc.business.transaction.searchrider.contract.SearchDriverView;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPAddRequest;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPServeInfo;
import com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp.ISPServeResponse;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;
import com.meituan.android.qcsc.network.converter.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the card state, countdown timer, receiver and Rx subscriptions for one order screen;
 * stop() clears all of them.
 */
public class SearchDriverPresenterV2 implements SearchDriverPresenter {
    /**
     * 用户感知信息卡片
     */
    public SearchCardModel cardModel = new SearchCardModel();
    /**
     * Once set by requestRecommendIsp, later calls to that method hide the add-car tip and return
     * without sending a new request.
     */
    public boolean isRequesting = false;
    // 授权监听广播相关
    public DynamicBroadcastReceiver authReceiver;
    /**
     * Response whose user-selected entries the auth receiver submits; the receiver does nothing
     * until this has been set by addSelectedISPServes.
     */
    public ISPServeResponse ispInfo;
    /**
     * Static, so every instance shares the one-second debounce window used by
     * DynamicBroadcastReceiver.
     */
    public static long lastReceiveTime;
    public boolean fromSwitchLocation = false;
    //预约单开始等车时间记录
    public long pendingStartTime = 0;
    /**
     * Despite the name this counts up: it is seeded with seconds already waited and each tick adds
     * one, capped at 999 by updateCountdownText.
     */
    public long remainingSeconds;
    public Handler handler = new Handler();
    /**
     * Self-rescheduling one-second loop on the Handler created with this presenter.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so hiding the card stops counting until
            // the countdown is seeded again.
            if (!cardModel.visible)
                return;
            remainingSeconds++;
            if (view != null) {
                Activity activity = view.getActivity();
                if (activity != null) {
                    // notifyChange is true so the view receives the new text on every tick.
                    updateCountdownText(activity,true);
                }
            }
            handler.postDelayed(tickRunnable, 1000L);
        }
    };
    /**
     * Last trip loaded by loadTripInfo, used as the baseline in isTripChanged.
     */
    public TripInfo latestTrip;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public String sceneTag;
    // trip view
    public SearchDriverView view;
    // param
    public String orderId;
    /**
     * Trip most recently passed to updateTripInfo; reportOrderEvent and getReserveType read it.
     */
    public TripInfo tripInfo;
    public SearchDriverListener listener;

    public SearchDriverPresenterV2() {
    }

    @Override
    public void attachView(SearchDriverView view) {
        this.view = view;
        // Attaching registers the auth receiver at once, so broadcasts are caught as soon as a
        // view with a live activity exists.
        this.registerAuthReceiver();
    }


    /**
     * 注册或注销授权结果广播监听
     */
    @Override
    public void setAuthListening(boolean authListening) {
        if (authListening) {
            this.registerAuthReceiver();
        } else {
            this.unregisterAuthReceiver();
            // Clearing the start time and all pending Handler posts stops the tick; the next
            // updateWaitingCountdown reseeds from the server's times.
            pendingStartTime = 0;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void stop() {
        pendingStartTime = 0;
        handler.removeCallbacksAndMessages(null);
        // Teardown order: stop the timer, release request state, hide the tip, unregister the
        // receiver, then clear subscriptions.
        OrderRequestManager.getInstance().release();
        if (view != null) {
            view.showAddCarTips(false);
        }
        this.unregisterAuthReceiver();
        if (subscriptions != null) {
            // CompositeSubscription.clear unsubscribes current entries but leaves the composite
            // usable for later adds.
            subscriptions.clear();
        }
    }

    @Override
    public void reportOrderEvent(Object object) {
        // Distance and time are included only when the trip carries driver remain info; order_id
        // is always sent, even when null.
        HashMap<String, Object> valLab = new HashMap<>();
        valLab.put("order_id", orderId);
        if (tripInfo != null) {
            DriverRemainInfo driverInfo = tripInfo.driverRemain;
            if (driverInfo != null) {
                valLab.put("distance", driverInfo.remainDistance);
                valLab.put("time", driverInfo.remainTime);
            }
        }
        EventReporter.report(object, "b_odgmpqfw", valLab);
    }

    @Override
    public void loadTripInfo() {
        // Needs a view with an activity, because view is dereferenced directly here.
        OrderRequestManager.getInstance().requestTripInfo(orderId, view.getActivity(), new RequestCallback<TripInfo>(view.getActivity()) {
            @Override
            public void onSuccess(TripInfo data) {
                // A null result clears the current order in OrderManager and leaves a reset, empty
                // card.
                OrderManager.getInstance().setOrder(data == null ? null : data.orderInfo);
                updateTripInfo(data);
                // Assigned after updateTripInfo, so isTripChanged inside it compares the new trip
                // with the previous one, not with itself.
                latestTrip = data;
            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    @Override
    public void cancelOrder() {
        OrderRequestManager.getInstance().cancelOrder(orderId, view.getActivity(), new RequestCallback<Integer>(view.getActivity()) {
            @Override
            public void onStart() {
                // Before showing loading, asks OrderRequestManager to cancel its pending request.
                cancelOrderRequest();
                view.showLoading();
            }

            @Override
            public void onSuccess(Integer data) {
                view.hideLoading();
                view.onOrderCancelled();
            }

            @Override
            public void onError(ApiException e) {
                // Unlike onFailure, loading is not hidden here; the exception goes to the view's
                // error handler.
                view.onCancelOrderError(e);
            }

            @Override
            public void onFailure(ApiException e) {
                view.hideLoading();
                ReportUtils.reportError("transaction", "active_cancel_order", ReportUtils.getErrorCode(e), "orderId:"
                        + orderId);
            }
        });
    }

    @Override
    public void cancelOrderRequest() {
        OrderRequestManager.getInstance().cancelRequest();
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getReserveType() {
        if (tripInfo != null && tripInfo.orderInfo != null) {
            return tripInfo.orderInfo.reserveType;
        }
        return 1;
    }

    @Override
    public void setListener(SearchDriverListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateTripInfo(TripInfo tripInfo) {
        this.tripInfo = tripInfo;
        //初始化标识
        cardModel.reset();
        cardModel.tripInfo = tripInfo;
        if (tripInfo == null)
            return;
        // 首先判断平台类型，派车类型
        if (listener != null && tripInfo.orderInfo != null) {
            int platformType = tripInfo.orderInfo.platformType;
            if (platformType != 2) {
                cardModel.platformType = platformType;
                listener.onPlatformChanged(platformType, tripInfo);
                return;
            }
        }
        // A reserveType 2 order whose service has started goes straight to the in-service page. If
        // the service has not started, the else-if still evaluates the dispatch status.
        if (tripInfo.orderInfo != null && tripInfo.orderInfo.reserveType == 2
                && handleConfirmedOrder(tripInfo)) {
            return;
        } else if (handleDispatchStatus(tripInfo)) {
            return;
        }
        // Past the routing checks, view must be non-null; it is dereferenced here.
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // 如果trip变更，则刷新UI
        boolean isTripChanged = isTripChanged(tripInfo);

        if (isTripChanged) {
            this.refreshCardView(activity, tripInfo);
        }
        checkAddCarTips(tripInfo);
    }

    @Override
    public void requestRecommendIsp(String orderId) {
        // Hides the tip before the guard, so it is hidden even when a request is already in
        // progress.
        view.showAddCarTips(false);
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // Runs the request on the io scheduler and delivers results on the main thread; the
        // subscription is kept so stop() can cancel it.
        Subscription subscription = Api.getIns().get(ITransactionService.class).getRecommendISPServe(orderId)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<ISPServeResponse>() {});
        subscriptions.add(subscription);
    }

    /**
     * Stores the response, then submits only entries flagged isUserSelected > 0. Example: flags 1,
     * 0 and 2 submit two entries. A non-empty list with nothing selected still sends a request
     * with an empty list.
     */
    public void addSelectedISPServes(ISPServeResponse result) {
        if (result == null) {
            return;
        }
        ispInfo = result;
        List<ISPServeInfo> ispServes = result.ispServeList;
        if (ispServes != null && ispServes.size() > 0) {
            List<ISPServeInfo> commitList = new ArrayList<>();
            for (ISPServeInfo info : ispServes) {
                if (info != null && info.isUserSelected > 0) {
                    commitList.add(info);
                }
            }
            if (view != null) {
                // The view is told of the submission before the network call is made.
                view.onIspServesSubmit();
            }
            ISPAddRequest addRequest = new ISPAddRequest();
            addRequest.orderId = orderId;
            addRequest.ispServeList = commitList;
            Subscription subscription = Api.getIns().get(ITransactionService.class).addMoreISPServe(addRequest)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberAdapter<String>() {});
            subscriptions.add(subscription);
        }
    }

    /**
     * No-op without a view or activity; one receiver instance is reused across registrations until
     * unregisterAuthReceiver nulls it.
     */
    public final void registerAuthReceiver() {
        if (view != null) {
            Activity activity = view.getActivity();
            if (activity != null) {
                if (authReceiver == null) {
                    authReceiver = new DynamicBroadcastReceiver();
                }
                activity.registerReceiver(authReceiver,
                        new IntentFilter("QCS_C:QCSAuthorizeSuccessNotification"));
            }
        }
    }

    public final void unregisterAuthReceiver() {
        // Unregisters only while the activity is alive; nulling the field makes the next
        // registration create a fresh receiver.
        if (authReceiver != null && view != null && NavigationUtils.isActivityAlive(view.getActivity())) {
            view.getActivity().unregisterReceiver(authReceiver);
            authReceiver = null;
        }
    }

    /**
     * Builds the card text by precedence. New users get the new-user title and summary. Otherwise
     * the title depends on the ISP count, and a count of 0 keeps the title from reset. Reserve
     * types 2, 3 and 4 then replace the summary. Example: 3 ISPs for an existing user gives the
     * n-ISP title formatted with 3.
     */
    public final void refreshCardView(@NonNull Context context, @NonNull TripInfo tripInfo) {
        OrderBaseInfo orderInfo = tripInfo.orderInfo;
        if (orderInfo != null) {
            // Runs first because it sets cardModel.visible, which the reserveType 3/4 branch below
            // may turn back off.
            updateWaitingCountdown(context, orderInfo);
        }
        List<ISPServeInfo> ispServes = tripInfo.ispServes;//获取增值推荐权益列表
        boolean newUser = ConfigManager.getInstance().getUserConfig().isNewUser();//是否是新用户
        int ispSize = ispServes == null ? 0 : ispServes.size();//增值权益个数
        if (newUser) {
            cardModel.title = context.getString(R.string.qcsc_search_driver_new_user_title);
            cardModel.summary = context.getString(R.string.qcsc_search_driver_new_user_summary);
        } else {
            if (ispSize == 1) {
                // 一个用车权益
                cardModel.title = context.getString(R.string.qcsc_search_driver_1_isp_card_title);
            } else if (ispSize > 1) {
                // 多个用车权益
                cardModel.title = context.getString(R.string.qcsc_search_driver_n_isp_card_title,
                        ispSize);
            }
            cardModel.summary = context.getString(R.string.qcsc_search_driver_card_summary);
        }
        // 预约单Summary
        if (orderInfo != null && orderInfo.reserveType == 2) {
            String reserveTimeText = orderInfo.getReserveTimeText(context);
            cardModel.summary = context.getString(R.string.qcsc_search_driver_reserve_summary, reserveTimeText);
        } else if (orderInfo != null && (orderInfo.reserveType == 3
                || orderInfo.reserveType == 4)) {
            String reserveTimeText = orderInfo.getReserveTimeText(context);
            // Reserve types 3 and 4 format their summary with the reserve time and the start POI
            // id.
            cardModel.summary = context.getString(R.string.qcsc_search_driver_reserve_airport_summary, reserveTimeText,
                    orderInfo.startPoiId);
            // 不显示倒计时
            cardModel.visible = false;
        }
        // 免费等待费文案
        WaitPolicy waitPolicy = tripInfo.waitPolicy;
        if (waitPolicy != null) {
            // With no wait policy the type falls back to 0.
            cardModel.waitPolicyType = waitPolicy.type;
        } else {
            cardModel.waitPolicyType = 0;
        }

        // 更新页面
        if (view != null) {
            view.showSearchCard(cardModel);
        }
    }

    /**
     * Treats any missing trip, wait policy, order info or ISP list on either side as a change.
     * Otherwise it compares the order fields and the wait type one by one. The ISP lists are
     * compared with List.equals, which matches entries in order using each entry's equals.
     */
    public final boolean isTripChanged(TripInfo nowTrip) {
        if (latestTrip == null || nowTrip == null) {
            return true;
        }
        WaitPolicy preWait = latestTrip.waitPolicy;
        WaitPolicy newWait = nowTrip.waitPolicy;
        if (preWait == null || newWait == null) {
            return true;
        }
        OrderBaseInfo preOrder = latestTrip.orderInfo;
        OrderBaseInfo newOrder = nowTrip.orderInfo;
        if (preOrder == null || newOrder == null) {
            return true;
        }
        if (preOrder.reserveType != newOrder.reserveType) {
            return true;
        }
        if (preOrder.reserveTime != newOrder.reserveTime) {
            return true;
        }

        if (preOrder.enterpriseOrder != newOrder.enterpriseOrder) {
            return true;
        }

        if (preOrder.paymentType != newOrder.paymentType) {
            return true;
        }

        if (preOrder.serviceStarted != newOrder.serviceStarted) {
            return true;
        }

        if (newWait.type != preWait.type) { // 免费等待费变更
            return true;
        }

        List<ISPServeInfo> ispServesPre = latestTrip.ispServes;
        List<ISPServeInfo> ispServesNew = nowTrip.ispServes;
        if (ispServesPre == null || ispServesNew == null) {
            return true;
        }
        if (!ispServesPre.equals(ispServesNew)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when an order exists and its service has started, after sending the view
     * to the in-service page.
     */
    public final boolean handleConfirmedOrder(@NonNull TripInfo tripInfo) {
        boolean assigned = false;
        OrderBaseInfo orderInfo = tripInfo.orderInfo;
        if (orderInfo != null && orderInfo.isServiceStarted()) {
            view.showInService(orderId);
            assigned = true;
        }
        return assigned;
    }

    /**
     * A null dispatch status returns false with nothing reported. SUCCESS counts as a match only
     * when orderAction is CONFIRM; any other action still routes to the cancel page (for CANCEL)
     * or the in-service page, and the mismatch is reported. FAILED opens the cancel page. Every
     * other state returns false, so the search screen stays.
     */
    public final boolean handleDispatchStatus(@NonNull TripInfo tripInfo) {
        boolean assigned = true;
        TripInfo.DispatchStatus dispatchStatus = tripInfo.dispatchStatus;
        if (dispatchStatus == null) {
            return false;
        }
        DispatchState status = DispatchState.fromCode(dispatchStatus.status);
        switch (status) {
            case SUCCESS:
                // In the SUCCESS case orderInfo must be non-null, because it is dereferenced
                // without a check.
                if (tripInfo.orderInfo.orderAction != OrderAction.CONFIRM.getCode()) {
                    if (tripInfo.orderInfo.orderAction == OrderAction.CANCEL.getCode()) {
                        view.showCancelPage(tripInfo);// 取消页
                    } else {
                        view.showInService(orderId);// 服务中
                    }
                    ReportUtils.reportFailure("transaction", "search_driver_dispatch_and_order_match");
                } else {
                    ReportUtils.reportSuccess("transaction", "search_driver_dispatch_and_order_match");
                    view.showInService(orderId);// 服务中
                }
                break;
            case FAILED:
                view.showCancelPage(tripInfo);
                break;
            default:
                assigned = false;
                break;
        }
        // Both reports run for every non-null status, including the ones that left the screen in
        // place.
        if (dispatchStatus.isIllegal()) {
            ReportUtils.reportFailureWithDetail("transaction", "search_driver_dispatch_data_illegal", GsonHolder.getGson().toJson(dispatchStatus));
        } else {
            ReportUtils.reportSuccess("transaction", "search_driver_dispatch_data_illegal");
        }
        // SUCCESS, FAILED and DISPATCHING are reported as expected states; any other code is
        // reported as an error with the raw status and order id.
        if (status == DispatchState.SUCCESS || status == DispatchState.FAILED || status == DispatchState.DISPATCHING) {
            ReportUtils.reportSuccess("transaction", "dispatch_error_status");
        } else {
            ReportUtils.reportError("transaction", "dispatch_error_status", "dispatchStatus:" + dispatchStatus.status, "orderId:" + orderId);
        }
        return assigned;
    }

    @Override
    public void setSceneTag(String tag) {
        sceneTag = tag;
    }

    @Override
    public String getSceneTag() {
        return sceneTag;
    }

    /**
     * Only acts when an order and a positive waitTime exist, and never for reserve types 3 or 4.
     */
    public final void checkAddCarTips(TripInfo tripInfo) {
        OrderBaseInfo orderInfo = tripInfo.orderInfo;
        if (orderInfo != null) {
            WaitPolicy policy = tripInfo.waitPolicy; //免费等待策略
            if (policy != null && policy.waitTime > 0) {
                if (orderInfo.reserveType != 3
                        && orderInfo.reserveType != 4
                        && orderInfo.nowTime - orderInfo.createTime >= policy.waitTime * 1000) { //当前等待时长超过了免费等待时长
                    // 每个订单只提示一次
                    if (policy.type == 1) {
                        // For type 1, the stored order id makes the tip appear once per order: it
                        // is shown and the id saved only when the saved value differs. Other
                        // policy types hide the tip.
                        if (!BaseSdkHelper.getPreferences(view.getActivity()).
                                    getString("qcsc_search_driver.b.searchdriver.addcar.tips_key", "").
                                    equals(tripInfo.orderInfo.orderId)) {
                            BaseSdkHelper.getPreferences(view.getActivity()).putString(
                                "qcsc_search_driver.b.searchdriver.addcar.tips_key", tripInfo.orderInfo.orderId);
                            view.showAddCarTips(true);
                        }
                    } else {
                        view.showAddCarTips(false);
                    }
                }
            }
        }
    }

    /**
     * Inner class, so it reads and writes this presenter's ispInfo.
     */
    public class DynamicBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("QCS_C:QCSAuthorizeSuccessNotification".equals(action)) {
                if (ispInfo != null) {
                    // Drops a broadcast arriving within 1000 ms of the last one handled by any
                    // instance, so duplicate notifications submit once.
                    if (System.currentTimeMillis() - lastReceiveTime < 1000L) {
                        return;
                    }
                    lastReceiveTime = System.currentTimeMillis();
                    addSelectedISPServes(ispInfo);
                }
            }
        }
    }

    /**
     * Only reserveType 2 shows the counter. The first call seeds remainingSeconds from server
     * times with integer division. Example: 45300 ms elapsed gives 45 seconds. Later calls keep
     * the running count. Any other type hides the card and clears the start time.
     */
    public final void updateWaitingCountdown(@NonNull Context context, @NonNull OrderBaseInfo orderInfo) {
        if (orderInfo.reserveType == 2) {
            cardModel.visible = true;
            if (pendingStartTime == 0) {
                pendingStartTime = System.currentTimeMillis();
                remainingSeconds = ((orderInfo.nowTime - orderInfo.createTime) / 1000);

                // The first tick is posted one second out, since the current value is rendered
                // just below.
                handler.postDelayed(tickRunnable, 1000L);
            }
            // notifyChange is false because refreshCardView shows the whole card right after this.
            updateCountdownText(context, false);
        } else {
            pendingStartTime = 0;
            cardModel.visible = false;
        }
    }

    public final void updateCountdownText(Context context, boolean notifyChange) {
        // The clamp writes back to the counter, so it stays at 999; a tick from 999 gives 1000,
        // which is clamped again.
        if (remainingSeconds > 999) { // 超过999秒按999秒算
            remainingSeconds = 999;
        }
        cardModel.timeCountText = context.getString(R.string.qcsc_search_driver_time_count, remainingSeconds);

        if (view != null && notifyChange) {
            // The view is notified only for tick updates; the seeding call relies on
            // showSearchCard instead.
            view.updateTimeCount(cardModel);
        }
    }
}
