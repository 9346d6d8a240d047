/*
 * Reacts to a cancelled ride order by choosing the next OrderState and, when embedded via
 * ModeRouter, by leaving with a result instead. Two sources feed it: onOrderCancelled, reached
 * from handleOrderCancelled with a CancelSource and optional CancelDetail, and a receiver for two
 * in-app cancel broadcasts. Most handlers only record the next state in the shared singleton's
 * pendingState, and handleStateEvent later applies it through StateController with a StateEvent,
 * then clears it. Switching to a PAY state sets payCancelled, which makes later onOrderCancelled
 * calls stop at polling until reset or clearPayCancelled runs. The receiver exists only between
 * registerReceivers and unregisterReceivers.
 */
package com.meituan.android.qcsc.business.transaction.cancelorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.common.tcreporter.TcReportTag;
import com.meituan.android.common.tcreporter.TcReporter;
import com.meituan.android.qcsc.bizcommon.ClientInfo;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.basebizmodule.jsj.CancelOrderDialog;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.TrackingManager;
import com.meituan.android.qcsc.business.config.ConfigManager3;
import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment.Host2;
import com.meituan.android.qcsc.business.mainprocess.ModeRouter;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.mainprocess.state.OrderStateMapper;
import com.meituan.android.qcsc.business.mainprocess.state.StateController;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.bill.BillHelper;
import com.meituan.android.qcsc.business.order.journey.JourneyNavigator;
import com.meituan.android.qcsc.business.order.model.order.CancelDetail;
import com.meituan.android.qcsc.business.order.model.order.CancelSource;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderCancelInfo;
import com.meituan.android.qcsc.business.order.model.order.OrderStatus;
import com.meituan.android.qcsc.business.order.model.trip.DriverRemainInfo;
import com.meituan.android.qcsc.business.order.reinstate.ReinstateManager;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.business.util.UrlFactory;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.android.time.SntpClock;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCancelledHandler {

    /**
     * When this is set and PatchProxy supports the method, each guarded method hands its arguments
     * to PatchProxy.accessDispatch and skips its own body; the nested classes carry their own copy
     * of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same value as Context.RECEIVER_NOT_EXPORTED, passed to registerReceiver on API 33 and above
     * so the receiver does not take broadcasts from other apps.
     */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * Set when handleStateEvent switches to a PAY state; while true, onOrderCancelled returns
     * right after stopping polling. Cleared by reset and clearPayCancelled.
     */
    private boolean payCancelled;
    /**
     * Next state to apply, written by the cancel handlers and the receiver and consumed once by
     * handleStateEvent; null means nothing is waiting.
     */
    private OrderState pendingState;
    /**
     * Non-null exactly while registerReceivers has created a receiver that unregisterReceivers has
     * not yet dropped, which keeps registration to one receiver at a time.
     */
    private BroadcastReceiver cancelReceiver;

    private OrderCancelledHandler() {
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final OrderCancelledHandler instance = new OrderCancelledHandler();

        public static OrderCancelledHandler getInstance() {
            return instance;
        }
    }

    public static OrderCancelledHandler getInstance() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10246936)) {
            return (OrderCancelledHandler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10246936);
        }
        return SingletonHolder.getInstance();
    }

    /** A driven order was cancelled (by whom its source code says): the current order goes. */
    public void handleOrderCancelled(Host2 host, OrderCancelInfo cancelInfo, CancelDetail cancelDetail, int reasonCode, String reason, int source) {
        // An unknown source code makes of() return null, and that case is handled as a time-out
        // cancel.
        CancelSource cancelSource = CancelSource.of(source);
        // With no current order, payStatus and reserveType both become 0, which
        // stateForReserveType maps to the default page.
        OrderBaseInfo order = OrderManager.getInstance().getOrder();
        onOrderCancelled(host, cancelSource == null ? CancelSource.TIME_OUT_CANCEL : cancelSource, cancelDetail,
                order == null ? 0 : order.payStatus, OrderManager.getInstance().getOrderId(), order == null ? 0 : order.reserveType);
    }

    /** The rider cancelled the order on its page: the screen says so. */
    public static void showCancelMessage(Host2 host, String orderId) {
        // Shows nothing when the host is null or its activity is no longer alive, so it can be
        // called late without a crash.
        if (host != null && NavigationUtils.isActivityAlive(host.getActivity())) {
            QcsToaster.showToastRes(host.getActivity(), StringRes2.qcsc_toast_order_cancel);
        }
    }

    public static void openOrderPage(@NonNull Host2 host, @NonNull String orderId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, orderId}, null, changeQuickRedirect, 2995264)) {
            PatchProxy.accessDispatch(new Object[]{host, orderId}, null, changeQuickRedirect, 2995264);
            return;
        }
        // Opens the order page for this id, then reports the click with the state-dependent extras
        // built below.
        NavigationUtils.openUrl(host.getActivity(), UrlFactory.orderPage.build(orderId, true));
        reportOrderPageEvent(orderId, host);
    }

    public static void reportOrderPageEvent(String orderId, Host2 host) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{orderId, host}, null, changeQuickRedirect, 13490257)) {
            PatchProxy.accessDispatch(new Object[]{orderId, host}, null, changeQuickRedirect, 13490257);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        // Zero means no search start time is known, and then no wait time is sent.
        long searchStartTime = OrderManager.getInstance().getSearchStartTime();
        // 叫车中时上报已等待时长
        if (host.getState() == OrderState.SEARCH && searchStartTime != 0L) {
            long waitTime = SntpClock.currentTimeMillis() - searchStartTime;
            // The wait is formatted as if it were a timestamp, so only the minute and second
            // fields appear; in a whole-hour time zone 125000 ms gives 02:05, and an hour is
            // dropped, so 62:05 shows as 02:05.
            params.put("wait_time", new SimpleDateFormat("mm:ss", Locale.CHINA).format(Long.valueOf(waitTime)));
        }
        DriverRemainInfo remainInfo = OrderManager.getInstance().getDriverRemainInfo();
        // Distance and remaining time are sent only while waiting for the driver, and only when
        // the order manager has that info.
        if (remainInfo != null && host.getState() == OrderState.WAIT) {
            params.put("distance", remainInfo.remainDistance);
            params.put("time", remainInfo.remainTime);
        }
        EventReporter.reportClick(host, "b_365yo", params);
    }

    public void reset() {
        // Drops a waiting state and the pay flag together, so the next cancellation is handled
        // from scratch.
        this.pendingState = null;
        payCancelled = false;
    }

    public void clearPayCancelled() {
        // Clears only the flag; any waiting pendingState is kept.
        this.payCancelled = false;
    }

    public void handleStateEvent(StateEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 4794795)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 4794795);
            return;
        }
        // 切换状态
        if (this.pendingState != null && event != null) {
            if (pendingState == OrderState.PAY) {
                // Remembers that the flow has moved to payment, so a later cancel push does not
                // send the user away from the pay page.
                payCancelled = true;
            }
            StateController.switchState(event, this.pendingState);
            // Configuration is refreshed after every applied switch.
            ConfigManager3.getInstance().refresh();
            // Clearing here makes each pending state apply once.
            this.pendingState = null;
        }
    }

    public void onOrderCancelled(Host2 host, CancelSource status, CancelDetail cancelDetail, int payStatus, String orderId, int reserveType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, status, cancelDetail, new Integer(payStatus), orderId, new Integer(reserveType)}, this, changeQuickRedirect, 13522907)) {
            PatchProxy.accessDispatch(new Object[]{host, status, cancelDetail, new Integer(payStatus), orderId, new Integer(reserveType)}, this, changeQuickRedirect, 13522907);
            return;
        }
        // Polling stops before any check, so it stops even when the method returns early below.
        OrderManager.getInstance().stopPolling();

        // 已处于待支付状态时，此处不做跳转
        if (this.payCancelled) {
            if (status != CancelSource.USER_CANCEL) {
                Exception exception = new Exception("host = " + host + "status = " + status + "reassignStatus = " + cancelDetail + "payStatus = " + payStatus + "orderId = " + orderId);
                TcReporter.report(exception, TcReportTag.of("passively_cancel_order_error_status"));
                ReportUtils.reportError("transaction", "passively_cancel_order", exception.toString());
            }
            return;
        }

        // 先判断是不是改派
        if (cancelDetail != null) {
            // Reassignment failed: the toast shows now, and the page for the reserve type is set
            // one second later, only if the activity still lives; tracking stops and the source
            // switch is skipped.
            if (cancelDetail == CancelDetail.REASSIGN_ERROR) {
                QcsToaster.showToastRes(host.getActivity(), StringRes2.qcsc_toast_order_cancel);
                // new Handler() binds to the calling thread's Looper, so this method has to run on
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (NavigationUtils.isActivityAlive(host.getActivity())) {
                            host.setState(stateForReserveType(reserveType));
                        }
                    }
                }, 1000);
                ReportUtils.reportFailure("transaction", "reassign_failed", "", "reassignStatus:" + cancelDetail.code);
                TrackingManager.getInstance().setOrderTracking(false, orderId);
                TrackingManager.getInstance().stopTracking();
                return;
            } else if (cancelDetail == CancelDetail.REASSIGN_SUCCESS) {
                QcsToaster.showToastRes(host.getActivity(), StringRes2.qcsc_toast_order_reassign_success);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (NavigationUtils.isActivityAlive(host.getActivity())) {
                            ReinstateManager.getInstance().restore(8);
                        }
                    }
                }, 1000);
                ReportUtils.reportSuccess("transaction", "reassign_failed");
                TrackingManager.getInstance().setOrderTracking(false, orderId);
                TrackingManager.getInstance().stopTracking();
                return;
            } else if (cancelDetail == CancelDetail.REASSIGN_NONE) {
                ReportUtils.reportSuccess("transaction", "reassign_failed");
            } else {
                ReportUtils.reportFailure("transaction", "reassign_failed", "reassignStatus:" + cancelDetail.code, "orderId:" + orderId);
            }
        }

        // 根据取消来源分别处理
        switch (status) {
            case TIME_OUT_CANCEL:
                // 订单超时取消
                handleTimeOutCancel(host, reserveType, orderId);
                ReportUtils.reportSuccess("transaction", "passively_cancel_order");
                break;
            case DRIVER_CANCEL:
                // 司机取消
                handleNonDrivingCancel(host, orderId, reserveType);
                TrackingManager.getInstance().setOrderTracking(false, orderId);
                TrackingManager.getInstance().stopTracking();
                ReportUtils.reportSuccess("transaction", "passively_cancel_order");
                break;
            case USER_CANCEL:
                // 用户取消
                handleUserCancel(host, orderId, payStatus, reserveType);
                TrackingManager.getInstance().setOrderTracking(false, orderId);
                TrackingManager.getInstance().stopTracking();
                ReportUtils.reportSuccess("transaction", "passively_cancel_order");
                break;
            case CUSTOM_SERVICE_CANCEL:
                // 客服取消
                handleDrivingCancel(host, orderId, reserveType);
                TrackingManager.getInstance().setOrderTracking(false, orderId);
                TrackingManager.getInstance().stopTracking();
                ReportUtils.reportSuccess("transaction", "passively_cancel_order");
                break;
            default:
                // 未知取消来源
                OrderManager.getInstance().resetOrder();
                host.setState(OrderStateMapper.createIdleState());
                ReportUtils.reportFailure("transaction", "passively_cancel_order", "passively_cancel_order_status_error", "host = " + host + "status = " + status + "reassignStatus = " + cancelDetail + "payStatus = " + payStatus + "orderId = " + orderId);
                break;
        }
    }

    private void handleDrivingCancel(Host2 host, String orderId, int reserveType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, orderId, new Integer(reserveType)}, this, changeQuickRedirect, 451521)) {
            PatchProxy.accessDispatch(new Object[]{host, orderId, new Integer(reserveType)}, this, changeQuickRedirect, 451521);
            return;
        }
        // During a ride the driving order is reset and idle is queued; otherwise the page follows
        // the reserve type, or the embedded flow exits.
        if (host.getState() == OrderState.DRIVING) {
            OrderManager.getInstance().resetDrivingOrder();
            // Only queued here; it applies when handleStateEvent runs next, for example from the
            // reason broadcast.
            this.pendingState = OrderStateMapper.createIdleState();
        } else {
            if (ModeRouter.isEmbedded()) {
                // Embedded mode leaves without queuing a state.
                ModeRouter.exit(host.getActivity());
            } else {
                this.pendingState = stateForReserveType(reserveType);
            }
        }
        // The journey page opens on every path, after the state choice.
        JourneyNavigator.open(host.getActivity(), orderId);
    }

    private void handleNonDrivingCancel(Host2 host, String orderId, int reserveType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, orderId, new Integer(reserveType)}, this, changeQuickRedirect, 6072393)) {
            PatchProxy.accessDispatch(new Object[]{host, orderId, new Integer(reserveType)}, this, changeQuickRedirect, 6072393);
            return;
        }
        // Same as the non-driving branch of handleDrivingCancel, but no order is reset.
        if (ModeRouter.isEmbedded()) {
            ModeRouter.exit(host.getActivity());
        } else {
            this.pendingState = stateForReserveType(reserveType);
        }
        JourneyNavigator.open(host.getActivity(), orderId);
    }

    private void handleTimeOutCancel(final Host2 host, final int reserveType, final String orderId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, new Integer(reserveType), orderId}, this, changeQuickRedirect, 14474782)) {
            PatchProxy.accessDispatch(new Object[]{host, new Integer(reserveType), orderId}, this, changeQuickRedirect, 14474782);
            return;
        }
        // Embedded callers get a result with has_order_cancel_time_out set to 1 instead of a state
        // change here.
        if (ModeRouter.isEmbedded()) {
            QcsToaster.showToastRes(host.getActivity(), StringRes2.qcsc_dispatch_order_failed);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("has_order_cancel_time_out", 1);
            intent.putExtras(bundle);
            ModeRouter.exitWithResult(host.getActivity(), intent);
        } else {
            switch (reserveType) {
                case 3:
                case 4:
                    // For reserve types 3 and 4 a dialog for this order id is shown, but only on a
                    // FragmentActivity; otherwise nothing happens for these types.
                    if (host.getActivity() instanceof FragmentActivity) {
                        CancelOrderDialog dialog = new CancelOrderDialog();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString(CancelOrderDialog.ARG_ORDER_ID, orderId);
                        dialog.setArguments(bundle1);
                        dialog.setCallback(new CancelOrderDialog.CancelOrderDialogCallback() {
                            @Override
                            public void onConfirm() {
                                // The reserve state is set only when the user confirms; dismissing
                                // the dialog leaves the state as it is.
                                host.setState(OrderStateMapper.createReserveState(10, reserveType));
                            }
                        });
                        dialog.showDialog(host.getActivity().getSupportFragmentManager(), "cancelOrderDialog");
                    }
                    break;
                default:
                    // Any other reserve type, including 0 for a missing order, shows a
                    // dispatch-failed toast and goes to the default page.
                    QcsToaster.showToastRes(host.getActivity(), StringRes2.qcsc_dispatch_order_failed);
                    host.setState(OrderStateMapper.createDefaultPageState());
                    break;
            }
        }
    }

    private void handleUserCancel(Host2 host, String orderId, int payStatus, int reserveType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{host, orderId, new Integer(payStatus), new Integer(reserveType)}, this, changeQuickRedirect, 9249180)) {
            PatchProxy.accessDispatch(new Object[]{host, orderId, new Integer(payStatus), new Integer(reserveType)}, this, changeQuickRedirect, 9249180);
            return;
        }

        // 需要支付时打开账单
        if (payStatus >= OrderStatus.WAIT_PAY.getCode()) {
            Activity context = host.getActivity();
            BillHelper.openBill(host, orderId);
            // Passing 0 and 0 turns off the transition animation of the bill screen just started.
            context.overridePendingTransition(0, 0);
        }
        // While searching, the search order is reset and idle is queued and applied at once with
        // the host's own state event, unlike the driver and service paths.
        if (host.getState() == OrderState.SEARCH) {
            OrderManager.getInstance().resetSearchingOrder();
            OrderCancelledHandler.getInstance().setPendingState(OrderStateMapper.createIdleState());
            OrderCancelledHandler.getInstance().handleStateEvent(host.getStateEvent());
        } else {
            if (ModeRouter.isEmbedded()) {
                ModeRouter.exit(host.getActivity());
            } else {
                // Applied at once too, so a user cancel does not wait for the reason broadcast.
                OrderCancelledHandler.getInstance().setPendingState(stateForReserveType(reserveType));
                OrderCancelledHandler.getInstance().handleStateEvent(host.getStateEvent());
            }
        }

    }

    private void setPendingState(OrderState state) {
        // Also reached from the nested receiver, which queues states through the singleton instead
        // of switching them.
        this.pendingState = state;
    }

    private OrderState stateForReserveType(int reserveTpe) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(reserveTpe)}, this, changeQuickRedirect, 14413361)) {
            return (OrderState) PatchProxy.accessDispatch(new Object[]{new Integer(reserveTpe)}, this, changeQuickRedirect, 14413361);
        }
        Logger2.info("chosePageByReserveType:" + reserveTpe);
        // Types 3 and 4 map to a reserve state; everything else, including 0 for a missing order
        // and -1 for an unparsed one, maps to the default page.
        switch (reserveTpe) {
            case 3:
            case 4:
                return OrderStateMapper.createReserveState(15, reserveTpe);
            default:
                return OrderStateMapper.createDefaultPageState();
        }
    }


    public void registerReceivers(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5318855)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5318855);
            return;
        }
        // A null context registers nothing and leaves cancelReceiver null, so a later call can
        // still register.
        if (context == null) {
            return;
        }
        // Already registered: calling again adds no second receiver.
        if (cancelReceiver == null) {
            cancelReceiver = new CancelBroadcastReceiver(context);
            try {
                // One receiver is registered twice, once per action; unregisterReceiver removes
                // both filters in one call.
                registerAppReceiver(context, cancelReceiver, new IntentFilter("QCS_C:QCSUserCancelNotification"));
                // Any exception while registering is swallowed, and cancelReceiver stays set even
                // if no filter was registered.
                registerAppReceiver(context, cancelReceiver, new IntentFilter("QCS_C:QCSUserCancelReasonNotification"));
            } catch (Exception e) {

            }
        }
    }

    private static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // API 33 and above use the overload that takes flags, passing the not-exported flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceivers(FragmentActivity context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13193552)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13193552);
            return;
        }
        // With nothing to unregister from, the field is still cleared so registerReceivers can run
        // again.
        if (context == null || cancelReceiver == null) {
            cancelReceiver = null;
            return;
        }
        try {
            context.unregisterReceiver(cancelReceiver);
        } catch (Exception e) {

        } finally {
            // Cleared in finally so the field is null even when unregisterReceiver throws, for
            // example for a receiver it does not know.
            cancelReceiver = null;
        }
    }

    public static class CancelBroadcastReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so the receiver does not keep the registering context alive; every use reads it
         * again and checks for null.
         */
        WeakReference<Context> contextRef;

        public CancelBroadcastReceiver(@NonNull Context context) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2262429)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2262429);
                return;
            }
            contextRef = new WeakReference<>(context);
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 6486848)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 6486848);
                return;
            }
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            // Polling stops for any non-null intent, before the action is checked.
            OrderManager.getInstance().stopPolling();

            if (TextUtils.equals("QCS_C:QCSUserCancelNotification", action)) {
                handleCancelNotification(intent);
                return;
            }

            if (TextUtils.equals("QCS_C:QCSUserCancelReasonNotification", action)) {
                handleReasonNotification(intent);
            }


        }

        private void handleCancelNotification(@NonNull Intent intent) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 3886819)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 3886819);
                return;
            }
            // These defaults stay when data is missing or not valid JSON; then isPay stays true,
            // orderId null and reserveType -1, which leads to a cancelled state with empty texts.
            String orderId = null;
            boolean isPay = true;
            int hasMultipleCancel = 0;
            String multipleCancelTitle = "";
            String multipleCancelContent = "";
            String multipleCancelSubmitted = "";
            int reserveType = -1;
            String dataString = intent.getStringExtra("data");
            try {
                // optString returns an empty string and optInt returns 0 for a missing key, so a
                // missing reserveType reads as 0, not -1.
                JSONObject jsonObject = new JSONObject(dataString);
                orderId = jsonObject.optString("orderId");
                isPay = jsonObject.optInt("isPay", 0) == 1;
                hasMultipleCancel = jsonObject.optInt("hasMultipleCancel", 0);
                multipleCancelTitle = jsonObject.optString("multipleCancelTitle");
                multipleCancelContent = jsonObject.optString("multipleCancelContent");
                multipleCancelSubmitted = jsonObject.optString("multipleCancelSubmitted");
                reserveType = jsonObject.optInt("reserveType");
            } catch (JSONException e1) {
                Logger2.error("CancelBroadcastReceiver", e1.getMessage());
            }

            TrackingManager.getInstance().setOrderTracking(false, orderId);
            TrackingManager.getInstance().stopTracking();

            checkContext();

            // Paid orders go to the pay page when the context still exists and the id is
            // non-empty; otherwise to a reserve or cancelled state like unpaid orders.
            if (isPay) {
                Context context = contextRef.get();
                if (context != null && !TextUtils.isEmpty(orderId)) {
                    // Only queued: the receiver never switches states itself, so the switch waits
                    // for the next handleStateEvent call, such as the one from the reason
                    // broadcast.
                    OrderCancelledHandler.getInstance().setPendingState(OrderStateMapper.createPayState(orderId, true));
                } else {
                    switch (reserveType) {
                        case 3:
                        case 4:
                            OrderCancelledHandler.getInstance().setPendingState(OrderStateMapper.createReserveState(15, reserveType));
                            break;
                        default:
                            OrderCancelledHandler.getInstance().setPendingState(OrderStateMapper.createCancelledState(hasMultipleCancel, multipleCancelTitle, multipleCancelContent, multipleCancelSubmitted, orderId));
                            break;
                    }
                }
            } else {
                Context context = contextRef.get();
                // Unpaid orders in embedded mode exit with the multiple-cancel fields and order id
                // as the result instead of queuing a state.
                if (ModeRouter.isEmbedded() && context != null) {
                    Intent result = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("hasMultipleCancel", hasMultipleCancel);
                    bundle.putString("multipleCancelTitle", multipleCancelTitle);
                    bundle.putString("multipleCancelContent", multipleCancelContent);
                    bundle.putString("multipleCancelSubmitted", multipleCancelSubmitted);
                    bundle.putString("orderId", orderId);
                    result.putExtras(bundle);
                    // The registering context must be an Activity, since it is cast here.
                    ModeRouter.exitWithResult((Activity) context, result);
                } else {
                    switch (reserveType) {
                        case 3:
                        case 4:
                            OrderCancelledHandler.getInstance()
                                    .setPendingState(OrderStateMapper.createReserveState(15, reserveType));
                            break;
                        default:
                            OrderCancelledHandler.getInstance()
                                    .setPendingState(OrderStateMapper.createCancelledState(hasMultipleCancel, multipleCancelTitle, multipleCancelContent, multipleCancelSubmitted, orderId));
                            break;
                    }
                }
            }
        }

        private void checkContext() {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6778316)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6778316);
                return;
            }

            Context context = contextRef.get();
        }


        private void handleReasonNotification(Intent intent) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 8109166)) {
                PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 8109166);
                return;
            }
            Context context = contextRef.get();
            // Applies any state queued by an earlier cancel broadcast before the other checks, so
            // this broadcast arriving after the cancel one is what switches the page.
            OrderCancelledHandler.getInstance().handleStateEvent(ClientInfo.getStateEvent(context));

            checkContext();

            if (intent == null) {
                return;
            }
            if (context == null) {
                return;
            }

            String dataString = intent.getStringExtra("data");
            String orderId = null;
            int orderType = -1;
            try {
                JSONObject jsonObject = new JSONObject(dataString);
                orderId = jsonObject.optString("orderId");
                orderType = jsonObject.optInt("orderType");
            } catch (JSONException e1) {
                Logger2.error("CancelBroadcastReceiver", e1.getMessage());
            }
            // The journey page opens only for orderType 2 with a non-empty id; a missing orderType
            // reads as 0 and opens nothing.
            if (orderType == 2 && !TextUtils.isEmpty(orderId)) {
                JourneyNavigator.open((Activity) context, orderId);
            }
        }
    }
}
