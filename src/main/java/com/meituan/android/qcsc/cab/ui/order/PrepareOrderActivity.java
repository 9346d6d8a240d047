/*
 * Opens an order from a link whose path is "/cab/order", using either its shortOrderId or its
 * orderId query parameter. A short id is first sent to a conversion request while a loading dialog
 * shows, and the reply is chained into a request for the order detail. A full id goes straight to
 * the detail request. Both paths share subscribeOrderDetail, which does the network work on an IO
 * thread and delivers on the main thread. The activity finishes at once when the link carries
 * neither id.
 */
package com.meituan.android.qcsc.cab.ui.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.meituan.android.qcsc.business.order.api.IOrderService;
import com.meituan.android.qcsc.business.order.model.order.OrderDetail;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.cab.model.OrderIdConvertResponse;
import com.meituan.android.qcsc.network.Api;
import com.meituan.android.qcsc.network.SubscriberAdapter;
import com.meituan.android.qcsc.widget.dialog.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrepareOrderActivity extends BaseActivity2 {

    /**
     * When this is set and a replacement is registered for a method, the guard at the top of that
     * method runs the replacement and returns, and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when a short-id conversion starts and stays null otherwise, which is why
     * dismissLoadingDialog checks it first.
     */
    public LoadingDialog loadingDialog;

    /**
     * Set in onCreate before any request starts: false for the shortOrderId path and true for the
     * orderId path.
     */
    public boolean isFullOrderId;

    /**
     * Requests the order detail for the full order id obtained from a short order id conversion.
     */
    public static Observable requestOrderDetailByParam(PrepareOrderActivity context, OrderIdConvertResponse orderIdConvertResponse) {
        if (PatchProxy.isSupport(new Object[]{context, orderIdConvertResponse}, null, changeQuickRedirect, 6424344)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{context, orderIdConvertResponse}, null, changeQuickRedirect, 6424344);
        }
        // A missing response or an empty converted id gives null here instead of an observable.
        if (orderIdConvertResponse != null && !TextUtils.isEmpty(orderIdConvertResponse.orderId)) {
            return context.requestOrderDetail(orderIdConvertResponse.orderId);
        }
        return null;
    }

    public final void dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9910742)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9910742);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final Observable<OrderDetail> requestOrderDetail(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 11731713)) {
            return (Observable<OrderDetail>) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 11731713);
        }
        // The service is looked up from the Api singleton on every call; the argument 1 is passed
        // through unchanged.
        IOrderService orderService = Api.getIns().get(IOrderService.class, NetworkConfig.class);
        return orderService.getOrderDetail(id, 1);
    }

    public final void convertOrderId(final String shortOrderId) {
        if (PatchProxy.isSupport(new Object[]{shortOrderId}, this, changeQuickRedirect, 1945200)) {
            PatchProxy.accessDispatch(new Object[]{shortOrderId}, this, changeQuickRedirect, 1945200);
            return;
        }
        // Stops early once the activity is no longer alive, so no dialog is shown for a window
        // that has gone.
        if (!NavigationUtils.isActivityAlive(PrepareOrderActivity.this)) {
            return;
        }
        // With an empty short id, nothing is requested and no dialog appears.
        if (!TextUtils.isEmpty(shortOrderId)) {
            loadingDialog = LoadingDialog.show(this, getString(R.string.qcsc_mt_loading));
            com.meituan.android.qcsc.cab.api.IOrderService orderService = Api.getIns().get(com.meituan.android.qcsc.cab.api.IOrderService.class, NetworkConfig.class);
            // flatMap starts the detail request only after the conversion emits, so the two calls
            // always run in order.
            Observable<OrderDetail> ob = orderService.orderIdConvert(shortOrderId)
                    .flatMap(OrderIdConvertFunc.create(this));
            subscribeOrderDetail(ob);
        }
    }

    public final void loadOrderDetail(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, 12076945)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, 12076945);
            return;
        }
        Observable<OrderDetail> ob = requestOrderDetail(orderId);
        subscribeOrderDetail(ob);
    }

    public final void subscribeOrderDetail(@NonNull Observable<OrderDetail> ob) {
        if (PatchProxy.isSupport(new Object[]{ob}, this, changeQuickRedirect, 919405)) {
            PatchProxy.accessDispatch(new Object[]{ob}, this, changeQuickRedirect, 919405);
            return;
        }
        // subscribeOn moves both requests off the main thread, and observeOn brings their results
        // back to it.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberAdapter<OrderDetail>() {
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6496050)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6496050);
            return;
        }
        super.onCreate(savedInstanceState);
        EventReporter.bindActivity(this);
        EventReporter.reportActivityCreate(this);
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            // Only this exact path is accepted. For "/cab/order?shortOrderId=a&orderId=b", the
            // short id wins and the orderId is never read.
            if (uri != null && "/cab/order".equals(uri.getPath())) {
                String shortOrderId = uri.getQueryParameter("shortOrderId");
                if (!TextUtils.isEmpty(shortOrderId)) {
                    isFullOrderId = false;
                    convertOrderId(shortOrderId);
                    return;
                } else {
                    String orderId = uri.getQueryParameter("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        isFullOrderId = true;
                        loadOrderDetail(orderId);
                        return;
                    }
                }
            }
        }
        // Reached when there is no intent, no data, a different path, or when both ids are empty.
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1310312)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1310312);
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy so that a dialog opened during conversion is closed together
        // with the activity.
        dismissLoadingDialog();
    }
}
