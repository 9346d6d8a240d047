/*
 * Screen shown after payment: it asks the server for an order's payment status and routes the user
 * by the answer. onCreate reads order_id and order_type, wires the refresh and order-detail
 * buttons, and calls requestPayStatus, which shows a loading dialog and queries
 * getOrderStatusInfo. handlePayStatus then branches. On success, DIST and EXTDIST orders open the
 * journey screen, and PHOENIX orders fetch the order detail and host info so a greeting can be
 * sent over IM before navigateToResult runs. Failure opens PayOrderFailActivity, and any other
 * status reveals the retry layout. Each request is materialized and shared, so one call feeds
 * separate value and error subscribers.
 */
package com.meituan.phoenix.guest.order.status;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.user.service.UserService;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.order.OrderType;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.status.fail.PayOrderFailActivity;
import com.meituan.phoenix.guest.order.status.model.PhxPayStatus;
import com.meituan.phoenix.guest.order.status.success.PayOrderSuccessActivity;
import com.meituan.phoenix.guest.order.submit.model.OrderCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DialogUtils;

public class CheckPayStatusActivity extends BaseActivity {
    /**
     * Static redirect passed to every PatchProxy.isSupport check below. When a check reports
     * support, accessDispatch runs in place of the code that check guards, and the guarded code is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate and shown by requestPayStatus. dismissLoading hides it only when it
     * exists and is showing.
     */
    private ProgressDialog loadingDialog;
    private TextView refreshView;
    private TextView goOrderDetailView;
    private int orderType;
    private long orderId;
    /**
     * Holds the last status received. handlePayStatus stores it before branching and passes it to
     * PayOrderFailActivity on failure.
     */
    private PhxPayStatus payStatus;
    /**
     * Holds the retry and order-detail controls. It is hidden while a query runs and shown when
     * the query fails or returns a status that is neither success nor failure.
     */
    private RelativeLayout payStatusLayout;

    public CheckPayStatusActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9614d95d8f0f465c930a6a0da6b9f3e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9614d95d8f0f465c930a6a0da6b9f3e4", new Class[0], Void.TYPE);
        }
    }

    /**
     * Entered from onCreate and from the refresh button, so a retry repeats the same steps. It
     * hides the retry layout (8 is View.GONE), shows the loading dialog, then queries the status
     * for the current orderId.
     */
    private void requestPayStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15f976a39ddad2faa6adf0d7b7548d11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15f976a39ddad2faa6adf0d7b7548d11", new Class[0], Void.TYPE);
            return;
        }
        this.payStatusLayout.setVisibility(8);
        this.loadingDialog.show();
        long orderId = this.orderId;
        rx.Observable observable;
        // This nested PatchProxy check covers only building the request. A patch can supply the
        // Observable while the two subscriptions below still run.
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "c9b9168151a84123fbd3cc821ee8a717", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            observable = (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "c9b9168151a84123fbd3cc821ee8a717", new Class[]{Long.TYPE}, rx.Observable.class);
        } else {
            // materialize wraps every event, errors included, as an rx.Notification item, so a
            // failed request reaches the error subscriber as data and not as onError. share lets
            // both subscribers use one upstream subscription.
            observable = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderStatusInfo(orderId).compose(bindToLifecycle()).materialize().share();
        }
        // The shared request is subscribed twice: once for the result, once for the error
        observable.filter(n -> ((rx.Notification) n).isOnNext()).map(n -> ((rx.Notification) n).getValue()).subscribe(v -> handlePayStatus(this, (PhxPayStatus) v));
        // The trailing onCompleted notification passes neither filter, so it reaches no handler.
        observable.filter(n -> ((rx.Notification) n).isOnError()).map(n -> ((rx.Notification) n).getThrowable()).subscribe(t -> showRequestError(this, (Throwable) t));
    }

    /**
     * Launches without order_type, so onCreate falls back to -1. navigateToResult then opens
     * PayOrderSuccessActivity unless OrderType.CHANNEL.value is -1.
     */
    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "e50105e6adf945df074532f7a31f6ee2", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "e50105e6adf945df074532f7a31f6ee2", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CheckPayStatusActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also passes order_type. If that value equals OrderType.CHANNEL.value,
     * navigateToResult opens JourneyDetailActivity in place of the success screen.
     */
    public static void startWithType(Context context, long orderId, int orderType) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId), new Integer(orderType)}, null, changeQuickRedirect, true, "28054c8a3f04ff30b678456e023ada64", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId), new Integer(orderType)}, null, changeQuickRedirect, true, "28054c8a3f04ff30b678456e023ada64", new Class[]{Context.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CheckPayStatusActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * Click target wired to refreshView in onCreate. A retry simply reruns requestPayStatus for
     * the same orderId.
     */
    public static void onRefreshClick(CheckPayStatusActivity checkPayStatusActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, checkPayStatusActivity, changeQuickRedirect, false, "b22090a30a00d97f6c96cf7414acf2c1", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, checkPayStatusActivity, changeQuickRedirect, false, "b22090a30a00d97f6c96cf7414acf2c1", new Class[]{View.class}, Void.TYPE);
        } else {
            checkPayStatusActivity.requestPayStatus();
        }
    }

    /**
     * Receives the order detail on the PHOENIX success path. It takes the host's id and message
     * from productAllInfo, then fetches the host's user info so sendImMessage can address the
     * message.
     */
    public static void sendHostMessage(CheckPayStatusActivity checkPayStatusActivity, OrderDetailBean orderDetailBean) {
        if (PatchProxy.isSupport(new Object[]{orderDetailBean}, checkPayStatusActivity, changeQuickRedirect, false, "94d63e44b282c17a718d2530fe08d590", 4611686018427387904L, new Class[]{OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderDetailBean}, checkPayStatusActivity, changeQuickRedirect, false, "94d63e44b282c17a718d2530fe08d590", new Class[]{OrderDetailBean.class}, Void.TYPE);
            return;
        }
        ProductDetailBean productDetailBean = orderDetailBean.productAllInfo;
        if (PatchProxy.isSupport(new Object[]{productDetailBean}, checkPayStatusActivity, changeQuickRedirect, false, "932d0d5a0c780207943125f49866600a", 4611686018427387904L, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productDetailBean}, checkPayStatusActivity, changeQuickRedirect, false, "932d0d5a0c780207943125f49866600a", new Class[]{ProductDetailBean.class}, Void.TYPE);
            return;
        }
        String hostMessage = productDetailBean.hostMessage;
        // Fall back to a default greeting when the host left no message
        String messageForHost = TextUtils.isEmpty(hostMessage) ? "hi\uff0c\u671f\u5f85\u4f60\u5165\u4f4f\u6211\u7684\u623f\u5b50\uff01\u6709\u4ec0\u4e48\u5165\u4f4f\u95ee\u9898\uff0c\u6b22\u8fce\u968f\u65f6\u6233\u6211\u54df\u3002" : hostMessage;
        // sendImMessage takes the IM ids and nickname from the host's user info fetched below, not
        // from the order detail.
        long hostId = productDetailBean.hostId;
        rx.Observable observable;
        if (PatchProxy.isSupport(new Object[]{new Long(hostId)}, checkPayStatusActivity, changeQuickRedirect, false, "4bd4c97435033968297ee2c298142656", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
            observable = (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(hostId)}, checkPayStatusActivity, changeQuickRedirect, false, "4bd4c97435033968297ee2c298142656", new Class[]{Long.TYPE}, rx.Observable.class);
        } else {
            // Same materialize-and-share shape as requestPayStatus. A success continues in
            // sendImMessage with the chosen greeting, and a failure goes to onUserInfoError, which
            // navigates on without sending.
            observable = PhoenixApplication.getInstance().component.getRetrofit().create(UserService.class).getUserInfo(hostId).compose(checkPayStatusActivity.bindToLifecycle()).materialize().share();
        }
        observable.filter(n -> ((rx.Notification) n).isOnNext()).map(n -> ((rx.Notification) n).getValue()).subscribe(v -> sendImMessage(checkPayStatusActivity, messageForHost, (BaseUserInfo) v));
        observable.filter(n -> ((rx.Notification) n).isOnError()).subscribe(n -> onUserInfoError(checkPayStatusActivity, (rx.Notification) n));
    }

    /**
     * Branches on paymentStatus. PAY_SUC continues by category, and PAY_FAIL opens the failure
     * screen and finishes this one. Any other value lands in the last branch, which shows the
     * retry layout and hides the loader.
     */
    public static void handlePayStatus(CheckPayStatusActivity checkPayStatusActivity, PhxPayStatus phxPayStatus) {
        if (PatchProxy.isSupport(new Object[]{phxPayStatus}, checkPayStatusActivity, changeQuickRedirect, false, "fe7a9ca1834f4aaebb0cae6cf7e4a0ce", 4611686018427387904L, new Class[]{PhxPayStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phxPayStatus}, checkPayStatusActivity, changeQuickRedirect, false, "fe7a9ca1834f4aaebb0cae6cf7e4a0ce", new Class[]{PhxPayStatus.class}, Void.TYPE);
            return;
        }
        checkPayStatusActivity.payStatus = phxPayStatus;
        // On success, DIST or EXTDIST go straight to the journey screen. PHOENIX first starts the
        // host greeting, and navigation happens later from sendImMessage or one of the error
        // handlers.
        if (checkPayStatusActivity.payStatus.paymentStatus == PaymentStatus.PAY_SUC.value) {
            if (PatchProxy.isSupport(new Object[0], checkPayStatusActivity, changeQuickRedirect, false, "59995606a3e0028efa084507d92dc0c8", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], checkPayStatusActivity, changeQuickRedirect, false, "59995606a3e0028efa084507d92dc0c8", new Class[0], Void.TYPE);
            } else if (checkPayStatusActivity.payStatus.category == OrderCategory.DIST.value || checkPayStatusActivity.payStatus.category == OrderCategory.EXTDIST.value) {
                JourneyDetailActivity.start(checkPayStatusActivity, checkPayStatusActivity.orderId);
            } else if (checkPayStatusActivity.payStatus.category == OrderCategory.PHOENIX.value) {
                long orderId = checkPayStatusActivity.orderId;
                rx.Observable observable;
                if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, checkPayStatusActivity, changeQuickRedirect, false, "a1ed528cbd5f0748221794944a1d833f", 4611686018427387904L, new Class[]{Long.TYPE}, rx.Observable.class)) {
                    observable = (rx.Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, checkPayStatusActivity, changeQuickRedirect, false, "a1ed528cbd5f0748221794944a1d833f", new Class[]{Long.TYPE}, rx.Observable.class);
                } else {
                    // The order detail supplies the host's data. sendHostMessage continues the
                    // chain, while onOrderDetailError skips the greeting and still navigates on.
                    observable = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderDetailInfo(orderId).compose(checkPayStatusActivity.bindToLifecycle()).materialize().share();
                }
                observable.filter(n -> ((rx.Notification) n).isOnNext()).map(n -> ((rx.Notification) n).getValue()).subscribe(v -> sendHostMessage(checkPayStatusActivity, (OrderDetailBean) v));
                observable.filter(n -> ((rx.Notification) n).isOnError()).subscribe(n -> onOrderDetailError(checkPayStatusActivity, (rx.Notification) n));
                // Clears the check-in/out date controller as soon as the detail request is
                // subscribed, without waiting for its result.
                CheckInOutDateController.getInstance().clear();
            }
        } else if (checkPayStatusActivity.payStatus.paymentStatus == PaymentStatus.PAY_FAIL.value) {
            // finish takes this screen off the back stack, so Back from the failure screen does
            // not return to the status check.
            PayOrderFailActivity.start(checkPayStatusActivity, checkPayStatusActivity.payStatus, checkPayStatusActivity.orderId);
            checkPayStatusActivity.finish();
        } else {
            // 0 is View.VISIBLE. This shows the retry and order-detail buttons so the user can
            // query again or leave.
            checkPayStatusActivity.payStatusLayout.setVisibility(0);
            checkPayStatusActivity.dismissLoading();
        }
    }

    /**
     * Last step of the PHOENIX success path. It hides the loader, sends the greeting when an
     * ImBridge is registered, and calls navigateToResult whether or not the bridge exists.
     */
    public static void sendImMessage(CheckPayStatusActivity checkPayStatusActivity, String message, BaseUserInfo baseUserInfo) {
        if (PatchProxy.isSupport(new Object[]{message, baseUserInfo}, checkPayStatusActivity, changeQuickRedirect, false, "1353152c3be7c84d4a8c5017cb6590bd", 4611686018427387904L, new Class[]{String.class, BaseUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, baseUserInfo}, checkPayStatusActivity, changeQuickRedirect, false, "1353152c3be7c84d4a8c5017cb6590bd", new Class[]{String.class, BaseUserInfo.class}, Void.TYPE);
            return;
        }
        checkPayStatusActivity.dismissLoading();
        // The bridge is looked up by its canonical class name. A null result skips the message and
        // does not stop navigation.
        ImBridge imBridge = (ImBridge) BridgeStore.getInstance().getValue(ImBridge.class.getCanonicalName());
        if (imBridge != null) {
            imBridge.sendMessage(baseUserInfo.getDxUid(), baseUserInfo.getPubId(), baseUserInfo.getNickName(), message);
        }
        checkPayStatusActivity.navigateToResult();
    }

    /**
     * Handles a failure of the status query itself. The screen stays open with the retry layout
     * visible so the user can press refresh, and the throwable is not inspected.
     */
    public static void showRequestError(CheckPayStatusActivity checkPayStatusActivity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, checkPayStatusActivity, changeQuickRedirect, false, "14ced1bc5de4d14424b0808f9b070ff4", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, checkPayStatusActivity, changeQuickRedirect, false, "14ced1bc5de4d14424b0808f9b070ff4", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        checkPayStatusActivity.payStatusLayout.setVisibility(0);
        checkPayStatusActivity.dismissLoading();
    }

    /**
     * A failure after payment has already succeeded does not hold the user here. The host greeting
     * is dropped and the result screen still opens.
     */
    public static void onUserInfoError(CheckPayStatusActivity checkPayStatusActivity, rx.Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, checkPayStatusActivity, changeQuickRedirect, false, "f16b32f78abe7283c1575a5e8e530c4e", 4611686018427387904L, new Class[]{rx.Notification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notification}, checkPayStatusActivity, changeQuickRedirect, false, "f16b32f78abe7283c1575a5e8e530c4e", new Class[]{rx.Notification.class}, Void.TYPE);
            return;
        }
        checkPayStatusActivity.dismissLoading();
        checkPayStatusActivity.navigateToResult();
    }

    /**
     * Picks the result screen from orderType, then finishes this activity so it is not left
     * beneath the result. For example, startWithType(ctx, 42, OrderType.CHANNEL.value) ends at
     * JourneyDetailActivity for order 42.
     */
    private void navigateToResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b52fd643025f835118d1765d3a360496", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b52fd643025f835118d1765d3a360496", new Class[0], Void.TYPE);
            return;
        }
        if (this.orderType == OrderType.CHANNEL.value) {
            JourneyDetailActivity.start(this, this.orderId);
        } else {
            PayOrderSuccessActivity.start(this, this.orderId);
        }
        finish();
    }

    /**
     * Leaves for the journey screen of this order and closes this one. The second PatchProxy check
     * lets a patch replace only the navigation body.
     */
    public static void onGoOrderDetailClick(CheckPayStatusActivity checkPayStatusActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, checkPayStatusActivity, changeQuickRedirect, false, "6a21a96ff33da6a6b7e946f35fb9fcf8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, checkPayStatusActivity, changeQuickRedirect, false, "6a21a96ff33da6a6b7e946f35fb9fcf8", new Class[]{View.class}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[0], checkPayStatusActivity, changeQuickRedirect, false, "03e2b9528d59cfcb8f178784710cfdb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], checkPayStatusActivity, changeQuickRedirect, false, "03e2b9528d59cfcb8f178784710cfdb5", new Class[0], Void.TYPE);
        } else {
            JourneyDetailActivity.start(checkPayStatusActivity, checkPayStatusActivity.orderId);
            checkPayStatusActivity.finish();
        }
    }

    /**
     * Same outcome as onUserInfoError, but for a failed order-detail request.
     */
    public static void onOrderDetailError(CheckPayStatusActivity checkPayStatusActivity, rx.Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, checkPayStatusActivity, changeQuickRedirect, false, "980273537efbe3d66d1e5bae374134c2", 4611686018427387904L, new Class[]{rx.Notification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notification}, checkPayStatusActivity, changeQuickRedirect, false, "980273537efbe3d66d1e5bae374134c2", new Class[]{rx.Notification.class}, Void.TYPE);
            return;
        }
        checkPayStatusActivity.dismissLoading();
        checkPayStatusActivity.navigateToResult();
    }

    /**
     * The null and isShowing checks let several handlers and onStop call this in any order. A call
     * made when the dialog is not showing does nothing.
     */
    private void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82b8fe961bbd4e3963c5f0aa156a1182", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82b8fe961bbd4e3963c5f0aa156a1182", new Class[0], Void.TYPE);
        } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5d3fe436f5ec678854b5d885de6ca41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5d3fe436f5ec678854b5d885de6ca41", new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed() runs first, then the main screen opens on the same tab as with the
        // toolbar home action.
        super.onBackPressed();
        startActivity(UriRouter.buildGuestMainIntent(2));
    }

    /**
     * Reads the order id (default 0) and type (default -1), finds the views, wires the clicks and
     * creates the dialog. Only then does it start the first status query, because requestPayStatus
     * uses payStatusLayout and loadingDialog.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d80c0fb6f7d292033ba16e84ac3b9c15", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d80c0fb6f7d292033ba16e84ac3b9c15", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_pay_status);
        if (getIntent() == null) {
            finish();
        }
        this.orderId = getIntent().getLongExtra("order_id", 0L);
        this.orderType = getIntent().getIntExtra("order_type", -1);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c50cf354e0bfe73f98b28f5a18269217", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c50cf354e0bfe73f98b28f5a18269217", new Class[0], Void.TYPE);
        } else {
            this.payStatusLayout = (RelativeLayout) findViewById(R.id.activity_pay_status);
            this.refreshView = (TextView) findViewById(R.id.tv_refresh);
            this.goOrderDetailView = (TextView) findViewById(R.id.tv_go_order_detail);
            this.refreshView.setOnClickListener(v -> onRefreshClick(this, v));
            this.goOrderDetailView.setOnClickListener(v -> onGoOrderDetailClick(this, v));
            this.loadingDialog = DialogUtils.createProgressDialog(this, "", "加载中...", false, false);
        }
        requestPayStatus();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "89e5924cdb798f691681196970fb3c7c", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "89e5924cdb798f691681196970fb3c7c", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Home also opens the main screen on tab 2 and then falls through to the default
        // handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                startActivity(UriRouter.buildGuestMainIntent(2));
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Dismissing here also covers paths that leave the screen without calling dismissLoading, such
     * as the DIST/EXTDIST success branch.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54133483daf577d0c4a03653cdc91484", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54133483daf577d0c4a03653cdc91484", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        dismissLoading();
    }
}
