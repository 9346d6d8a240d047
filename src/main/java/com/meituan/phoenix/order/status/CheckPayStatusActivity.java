/*
 * Drives the screen shown after a payment: it asks the order service for the order's payment
 * status and routes the user by the answer. On success it chains two further requests, first the
 * order detail and then the host's user info, sends the host's message to that host through
 * ChatMessageManager, and then opens either the journey detail or the payment-success screen,
 * chosen by order type. A failed status opens the failure screen, and any other status or a
 * request error reveals a panel with refresh and order-detail actions. Every network call is
 * turned into a materialized, shared stream that splits into a value branch and an error branch,
 * so errors arrive as data rather than ending the chain.
 */
package com.meituan.phoenix.order.status;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.chat.msg.ChatMessageManager;
import com.meituan.phoenix.chat.msg.entity.msg.TextMessage;
import com.meituan.phoenix.global.model.OrderType;
import com.meituan.phoenix.global.model.PaymentStatus;
import com.meituan.phoenix.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.order.service.OrderService;
import com.meituan.phoenix.order.status.fail.PayOrderFailActivity;
import com.meituan.phoenix.order.status.model.PhxPayStatus;
import com.meituan.phoenix.order.status.success.PayOrderSuccessActivity;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.user.model.BaseUserInfo;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.phoenix.utils.PrefUtils;
import com.sankuai.common.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Notification;
import rx.Observable;

/**
 * The order id and optional order type come in as Intent extras and are read once in onCreate; the
 * later requests and the navigation all use those two fields.
 */
public class CheckPayStatusActivity extends BaseActivity {
    /**
     * Each method first asks PatchProxy whether a replacement is registered for its numeric key on
     * this field; if so, it forwards the arguments there and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the "order_id" extra, defaulting to 0; it is reused for the status, the detail and
     * the navigation targets.
     */
    long orderId;

    /**
     * Passes no "order_type" extra, so orderType becomes -1 in onCreate.
     */
    public static void start(Context context, long j) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j)}, null, patchRedirect, true, 23488, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j)}, null, patchRedirect, true, 23488, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CheckPayStatusActivity.class);
        intent.putExtra("order_id", j);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also puts the order type, which navigateAfterPay compares with
     * OrderType.CHANNEL.value.
     */
    public static void startWithType(Context context, long j, int i) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(j), new Integer(i)}, null, patchRedirect, true, 23489, new Class[]{Context.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(j), new Integer(i)}, null, patchRedirect, true, 23489, new Class[]{Context.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CheckPayStatusActivity.class);
        intent.putExtra("order_id", j);
        intent.putExtra("order_type", i);
        context.startActivity(intent);
    }

    /**
     * Hidden while a status check runs and shown again when the status is neither success nor
     * failure, or when the request fails.
     */
    RelativeLayout payStatusLayout;
    /**
     * Holds -1 when the launching Intent carried no "order_type" extra.
     */
    private int orderType;
    private TextView refreshView;
    private TextView orderDetailView;
    /**
     * Created once in onCreate and shown again by each checkPayStatus call, so a refresh reuses
     * the same dialog.
     */
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 23490, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 23490, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_pay_status);
        if (getIntent() == null) {
            finish();
        }
        this.orderId = getIntent().getLongExtra("order_id", 0);
        // Example: an Intent from start has no type extra, so getIntExtra returns the -1 default.
        this.orderType = getIntent().getIntExtra("order_type", -1);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23491, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23491, new Class[0], Void.TYPE);
        } else {
            this.payStatusLayout = (RelativeLayout) findViewById(R.id.activity_pay_status);
            this.refreshView = (TextView) findViewById(R.id.tv_refresh);
            this.orderDetailView = (TextView) findViewById(R.id.tv_go_order_detail);
            this.refreshView.setOnClickListener(this::onRefreshClick);
            this.orderDetailView.setOnClickListener(this::onOrderDetailClick);
            // The views must be bound here, before checkPayStatus, because that method hides
            // payStatusLayout and shows loadingDialog straight away.
            this.loadingDialog = ToastUtils.showLoading(this, "", "", false, false);
        }
        checkPayStatus();
        setupActionBar();
    }

    /**
     * Starts a status check for orderId; both onCreate and the refresh button call it, and each
     * call issues a new request.
     */
    @SuppressWarnings("unchecked")
    final void checkPayStatus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23493, new Class[0], Void.TYPE);
            return;
        }
        // 8 is View.GONE, so the retry panel stays hidden while the check is in flight.
        this.payStatusLayout.setVisibility(8);
        this.loadingDialog.show();
        long orderId = this.orderId;
        Observable<Notification<PhxPayStatus>> notifications;
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, patchRedirect, false, 23499, new Class[]{Long.TYPE}, Observable.class)) {
            notifications = (Observable<Notification<PhxPayStatus>>) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, patchRedirect, false, 23499, new Class[]{Long.TYPE}, Observable.class);
        } else {
            // materialize() turns values, errors and completion into Notification items, so a
            // failed call does not reach the subscribers as an onError; share() makes the two
            // branches below use a single upstream subscription, which starts when the first
            // branch subscribes.
            notifications = PhoenixApplication.from(this).presenter.getRetrofit().create(OrderService.class).getOrderStatusInfo(orderId).compose(bindLifecycle()).materialize().share();
        }
        // One shared request, split into a value branch and an error branch
        notifications.filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::onPayStatus);
        // Completion notifications pass neither filter, so only a value or an error reaches a
        // handler.
        notifications.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(this::onPayStatusError);
    }

    /**
     * Opens the final screen for the order and closes this one; the success and error paths of the
     * detail and host-info requests all end here.
     */
    final void navigateAfterPay() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23494, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23494, new Class[0], Void.TYPE);
            return;
        }
        // Channel orders go to the journey detail; any other type, including the -1 default, goes
        // to the payment-success screen.
        if (this.orderType == OrderType.CHANNEL.value) {
            JourneyDetailActivity.start(this, this.orderId);
        } else {
            PayOrderSuccessActivity.start(this, this.orderId);
        }
        finish();
    }

    /**
     * The dialog is dismissed on stop, so leaving the screen mid-request does not keep it showing.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23500, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        dismissLoading();
    }

    /**
     * After the normal back handling, MainActivity is opened with the argument 2.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23501, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23501, new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
        MainActivity.start(getActivity(), 2);
    }

    /**
     * The home button opens MainActivity with the same argument as back; the result still comes
     * from the superclass for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, 23502, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, 23502, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case android.R.id.home:
                MainActivity.start(getActivity(), 2);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Checks for null and for isShowing, so it may be called more than once on one path, or before
     * any request.
     */
    final void dismissLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23503, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23503, new Class[0], Void.TYPE);
        } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Reruns the whole check, which hides the panel and shows the dialog again.
     */
    private void onRefreshClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 23511, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 23511, new Class[]{View.class}, Void.TYPE);
            return;
        }
        checkPayStatus();
    }

    /**
     * Goes to the journey detail whatever the order type is, unlike navigateAfterPay.
     */
    private void onOrderDetailClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 23510, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 23510, new Class[]{View.class}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23492, new Class[0], Void.TYPE);
        } else {
            JourneyDetailActivity.start(this, this.orderId);
            finish();
        }
    }

    /**
     * Handles one status value; it compares paymentStatus with PaymentStatus.PAY_SUC and PAY_FAIL,
     * and treats any other value as still pending.
     */
    @SuppressWarnings("unchecked")
    private void onPayStatus(PhxPayStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false, 23509, new Class[]{PhxPayStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false, 23509, new Class[]{PhxPayStatus.class}, Void.TYPE);
        } else if (status.paymentStatus == PaymentStatus.PAY_SUC.value) {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23495, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23495, new Class[0], Void.TYPE);
            } else {
                // On success the dialog stays up across the detail and host-info requests; it is
                // only dismissed in their handlers.
                long orderId = this.orderId;
                Observable<Notification<OrderDetailBean>> notifications;
                if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, patchRedirect, false, 23498, new Class[]{Long.TYPE}, Observable.class)) {
                    notifications = (Observable<Notification<OrderDetailBean>>) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, patchRedirect, false, 23498, new Class[]{Long.TYPE}, Observable.class);
                } else {
                    // Uses the same materialize and share split as the status request, here for
                    // the order detail.
                    notifications = PhoenixApplication.from(this).presenter.getRetrofit().create(OrderService.class).getOrderDetailInfo(orderId).compose(bindLifecycle()).materialize().share();
                }
                notifications.filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::onOrderDetail);
                // The error branch is not mapped to its Throwable; onOrderDetailError receives the
                // Notification itself.
                notifications.filter(Notification::isOnError).subscribe(this::onOrderDetailError);
                // These preference keys are removed as soon as the requests are subscribed,
                // without waiting for the detail to return.
                PrefUtils.remove(this, "date_note", "current_time_stamp", "extra_reserve_start_result", "extra_reserve_end_result");
            }
        } else if (status.paymentStatus == PaymentStatus.PAY_FAIL.value) {
            // The status object is handed to the failure screen along with the order id.
            PayOrderFailActivity.start(this, status, this.orderId);
            finish();
        } else {
            // 0 is View.VISIBLE; the panel lets the user refresh or open the order detail.
            this.payStatusLayout.setVisibility(0);
            dismissLoading();
        }
    }

    /**
     * A failed status request is treated like a pending status: the panel is shown and the dialog
     * is dismissed.
     */
    private void onPayStatusError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, patchRedirect, false, 23508, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, patchRedirect, false, 23508, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        this.payStatusLayout.setVisibility(0);
        dismissLoading();
    }

    /**
     * Takes hostMessage and hostId from the detail's product info and fetches that host's user
     * info for the chat message.
     */
    @SuppressWarnings("unchecked")
    private void onOrderDetail(OrderDetailBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, patchRedirect, false, 23507, new Class[]{OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, patchRedirect, false, 23507, new Class[]{OrderDetailBean.class}, Void.TYPE);
            return;
        }
        ProductDetailBean productAllInfo = bean.productAllInfo;
        if (PatchProxy.isSupport(new Object[]{productAllInfo}, this, patchRedirect, false, 23496, new Class[]{ProductDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productAllInfo}, this, patchRedirect, false, 23496, new Class[]{ProductDetailBean.class}, Void.TYPE);
        } else {
            String hostMessage = productAllInfo.hostMessage;
            // TextUtils.isEmpty is true for null as well as for a zero-length text, so a null
            // hostMessage becomes "" here.
            String message = TextUtils.isEmpty(hostMessage) ? "" : hostMessage;
            long hostId = productAllInfo.hostId;
            Observable<Notification<BaseUserInfo>> notifications;
            if (PatchProxy.isSupport(new Object[]{new Long(hostId)}, this, patchRedirect, false, 23497, new Class[]{Long.TYPE}, Observable.class)) {
                notifications = (Observable<Notification<BaseUserInfo>>) PatchProxy.accessDispatch(new Object[]{new Long(hostId)}, this, patchRedirect, false, 23497, new Class[]{Long.TYPE}, Observable.class);
            } else {
                // The message is captured by the lambda below, so the value computed here is what
                // gets sent once the user info arrives.
                notifications = PhoenixApplication.from(this).presenter.getRetrofit().create(UserService.class).getUserInfo(hostId).compose(bindLifecycle()).materialize().share();
            }
            notifications.filter(Notification::isOnNext).map(Notification::getValue).subscribe(info -> onHostInfo(message, info));
            notifications.filter(Notification::isOnError).subscribe(this::onHostInfoError);
        }
    }

    /**
     * A detail failure still completes the success flow: the chat message is skipped and
     * navigation goes ahead.
     */
    private void onOrderDetailError(Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, this, patchRedirect, false, 23506, new Class[]{Notification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notification}, this, patchRedirect, false, 23506, new Class[]{Notification.class}, Void.TYPE);
            return;
        }
        dismissLoading();
        navigateAfterPay();
    }

    /**
     * Sends the message, then navigates; the message is handed to ChatMessageManager and
     * navigation does not wait for any sending result.
     */
    private void onHostInfo(String message, BaseUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{message, info}, this, patchRedirect, false, 23505, new Class[]{String.class, BaseUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, info}, this, patchRedirect, false, 23505, new Class[]{String.class, BaseUserInfo.class}, Void.TYPE);
            return;
        }
        dismissLoading();
        // Send the host's message to the host's chat session
        TextMessage textMessage = TextMessage.create(message);
        textMessage.toUid = info.dxUid;
        // Both the recipient and the peer fields are set to the host's dxUid.
        textMessage.peerUid = info.dxUid;
        textMessage.type = 23;
        ChatMessageManager.getInstance().sendMessage(textMessage, (short) 1);
        navigateAfterPay();
    }

    /**
     * As with a detail failure, a failed host lookup skips the chat message and still navigates,
     * so a successful payment always leads to the final screen.
     */
    private void onHostInfoError(Notification notification) {
        if (PatchProxy.isSupport(new Object[]{notification}, this, patchRedirect, false, 23504, new Class[]{Notification.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notification}, this, patchRedirect, false, 23504, new Class[]{Notification.class}, Void.TYPE);
            return;
        }
        dismissLoading();
        navigateAfterPay();
    }
}
