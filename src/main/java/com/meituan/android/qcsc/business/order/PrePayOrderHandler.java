/*
 * Reacts to app-internal broadcasts that end a pre-payment: a success broadcast asks
 * ReinstateManager to restore the order, and a cancel broadcast asks the server to cancel it.
 * registerReceivers stores the order id and registers one PrePayBroadcastReceiver for both actions
 * on an Activity, and unregisterReceivers is the call that removes it. The receiver keeps no
 * handler reference and always acts on the shared instance from getInstance, so the orderId used
 * is that instance's field. Failures and unknown input are reported through reportError.
 */
package com.meituan.android.qcsc.business.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.order.api.IOrderService;
import com.meituan.android.qcsc.business.order.reinstate.ReinstateManager;
import com.meituan.android.qcsc.business.util.ReportUtils;
import com.meituan.android.qcsc.network.Api;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 预付费订单支付完成/取消 后业务处理（由广播进行触发）
 *
 */
public class PrePayOrderHandler {

    /**
     * Passed to PatchProxy.isSupport at method entry; when that returns true, the call goes
     * through accessDispatch, and in each method that returns right after, the method's own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in registerReceivers before registering and cleared by unregisterReceivers; while it is
     * non-null, registerReceivers creates no new receiver.
     */
    public PrePayBroadcastReceiver receiver;
    /**
     * The order acted on by reinstateOrder and cancelOrder2; every registerReceivers call
     * overwrites it, even one that registers nothing.
     */
    public String orderId;

    public PrePayOrderHandler() {
        //nothing to do
    }

    public static class PrePayBroadcastReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 7536246)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 7536246);
                return;
            }
            // Dispatch is on the exact action string; a null intent or any other action is only
            // reported, and no order is touched.
            if (intent != null) {
                String action = intent.getAction();
                if ("QCS_C:QCSPrePaymentSuccessNotification".equals(action)) {
                    // Both branches act on getInstance(), not on whichever object registered this
                    // receiver.
                    PrePayOrderHandler.onPaySuccess(PrePayOrderHandler.getInstance());
                } else if ("QCS_C:QCSPrePaymentCancelNotification".equals(action)) {
                    PrePayOrderHandler.onPayCancel(PrePayOrderHandler.getInstance());
                } else {
                    logWarning("receiver:receive action name can not identify");
                }
            } else {
                logWarning("receiver:receive intent is null");
            }
        }
    }

    public void registerReceivers(Activity activity, String mOrderId) {
        if (PatchProxy.isSupport(new Object[]{activity, mOrderId}, this, changeQuickRedirect, 15287164)) {
            PatchProxy.accessDispatch(new Object[]{activity, mOrderId}, this, changeQuickRedirect, 15287164);
            return;
        }
        // The id is stored before the guard, so it changes even when the guard below skips
        // registration.
        this.orderId = mOrderId;
        // A receiver is created only for a live Activity and only when none is held; both actions
        // share it, so a single unregisterReceiver call later removes both filters.
        if (activity != null && !activity.isFinishing() && receiver == null) {
            receiver = new PrePayBroadcastReceiver();
            // Exceptions from registration are swallowed, and receiver stays set in that case, so
            // later calls do not retry until unregisterReceivers clears it.
            try {
                registerAppReceiver(activity, receiver, "QCS_C:QCSPrePaymentSuccessNotification");
                registerAppReceiver(activity, receiver, "QCS_C:QCSPrePaymentCancelNotification");
            } catch (Exception ignore) {
            }
        }

    }

    /**
     * The flag overload exists from API 33 (TIRAMISU). RECEIVER_NOT_EXPORTED limits delivery to
     * broadcasts sent from this app. Older releases do the same through the signature permission
     * that the manifest declares and grants to this app alone.
     */
    private static void registerAppReceiver(Activity activity, BroadcastReceiver broadcastReceiver, String action) {
        // Each call builds one filter; registerReceivers calls this twice with the same receiver,
        // so that receiver ends up with two filters.
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is built from the package name, so package "a.b" gives
            // "a.b.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"; the null scheduler runs onReceive on
            // the main thread.
            activity.registerReceiver(broadcastReceiver, filter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public void unregisterReceivers(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 537265)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 537265);
            return;
        }

        // With no Activity to unregister from, the reference is only dropped, which lets the next
        // registerReceivers create a fresh receiver.
        if (activity == null) {
            receiver = null;
            return;
        }

        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that is ignored, and finally clears the field in every case.
            try {
                activity.unregisterReceiver(receiver);
            } catch (Exception exception) {
                //ignore
            } finally {
                receiver = null;
            }
        }
    }

    //单例，供广播接收器收到通知时取得处理对象
    public static PrePayOrderHandler getInstance() {
        // The holder class is initialized on the first call, so the JVM creates the instance
        // lazily and only once.
        return InstanceHolder.instance;
    }

    public static void logWarning(String msg) {
        reportError(msg);
    }

    public static void onPayCancel(PrePayOrderHandler prePayOrderHandler) {
        prePayOrderHandler.cancelOrder2();
    }

    public static void onPaySuccess(PrePayOrderHandler prePayOrderHandler) {
        prePayOrderHandler.reinstateOrder();
    }

    public static class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static PrePayOrderHandler instance = new PrePayOrderHandler();
    }

    public final void reinstateOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6756668)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6756668);
            return;
        }
        // Unlike cancelOrder2, orderId is passed on here without an emptiness check.
        ReinstateManager.getInstance().reinstate(32, orderId);
    }

    public final void cancelOrder2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 745972)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 745972);
            return;
        }
        // A null or empty id sends no request and is reported instead.
        if (!TextUtils.isEmpty(orderId)) {
            // The request runs on the io scheduler and both callbacks run on the Android main
            // thread; the status goes to onCancelResult, and any error goes to onCancelError with
            // this handler.
            Api.getIns().get(IOrderService.class)
                    .cancelOrder(orderId, 1)  // 1:取消预付款订单
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                                   @Override
                                   public void call(Integer status) {
                                       onCancelResult(status);
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    onCancelError(PrePayOrderHandler.this, throwable);
                                }
                            });
        } else {
            reportError("cancel order id is empty");
        }

    }

    public static void onCancelError(PrePayOrderHandler prePayOrderHandler, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{prePayOrderHandler, throwable}, null, changeQuickRedirect, 1817732)) {
            PatchProxy.accessDispatch(new Object[]{prePayOrderHandler, throwable}, null, changeQuickRedirect, 1817732);
            return;
        }
        // The id is read from the handler when the error arrives, so a registerReceivers call made
        // after the request started is reflected in the message.
        reportError("cancel order fail and order id is:" + prePayOrderHandler.orderId);
    }

    public static void reportError(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 9962619)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 9962619);
            return;
        }
        // Every report uses the category "security" and the key "pre_pay_error"; only the message
        // varies.
        ReportUtils.report("security", "pre_pay_error", msg);
    }

    public static void onCancelResult(Integer data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 12266150)) {
            PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 12266150);
        }
    }
}
