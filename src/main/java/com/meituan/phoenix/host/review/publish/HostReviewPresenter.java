/*
 * Drives the screen where a host reviews a guest after an order. It reads the order id from the
 * launch intent, loads the order detail and the list of score items through a
 * PublishReviewService, and hands the results to the activity for display. On publish it checks
 * the star rating, the text, the per-item scores and the text length, sends the review, updates
 * the cached order status, notifies listeners of the change and closes the screen. Leaving with
 * entered input opens a confirm dialog first. orderDetail and scoreItems stay null until their
 * requests return, and the publish and exit paths test them before use.
 */
package com.meituan.phoenix.host.review.publish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.order.OrderUserStatus;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.meituan.phoenix.R;
import com.meituan.phoenix.host.review.publish.bean.PostCommentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Notification;
import rx.Observable;
import rx.functions.Action1;

public class HostReviewPresenter extends BasePresenter implements PublishReviewPresenter {

    /**
     * Hot-patch hook: every method first asks PatchProxy whether a patch handles this call under
     * its own id; if so, the patch runs instead and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Labels for whole-star ratings 1 to 5, looked up by onRatingChanged at index rating minus
     * one.
     */
    public static final String[] RATING_DESCRIPTIONS = {"非常差", "差", "一般", "好", "非常好"};
    /**
     * Starts as "-1" and is replaced in start() from the launch intent; it is sent with the review
     * and attached to analytics events.
     */
    public String orderId;
    /**
     * Null until onOrderDetailLoaded receives a non-null bean; publishReview and exitReview test
     * it before use, and onPublishSuccess rewrites its status.
     */
    public HostOrderDetailBean orderDetail;
    public HostPublishReviewActivity activity;
    public PublishReviewService dataSource;
    /**
     * Null until the score items request succeeds; while it is null, validateInput skips the check
     * that every item has a score.
     */
    public List<ScoreItemModelsBean> scoreItems;

    public HostReviewPresenter(PublishReviewView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15685641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15685641);
            return;
        }
        this.orderId = "-1";
        // The view is cast, so only a HostPublishReviewActivity may be passed; any other
        // PublishReviewView throws ClassCastException here.
        this.activity = (HostPublishReviewActivity) view;
        // The data source receives this presenter so it can apply the presenter's load and bind
        // transformers to each request.
        this.dataSource = new RemoteReviewDataSource(this.activity, this);
    }

    private void onScoreItemsLoaded(List scoreItems) {
        Object[] objArr = {scoreItems};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8977378)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8977378);
            return;
        }
        // The list is shown first and then kept, so validateInput can require one score per listed
        // item.
        this.activity.showScoreItems(scoreItems);
        this.scoreItems = scoreItems;
    }

    private void onContinueReview(long productId, MaterialDialog dialog, DialogAction which) {
        Object[] objArr = {Long.valueOf(productId), dialog, which};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11419416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11419416);
            return;
        }
        // Continue only closes the dialog and logs the choice; the screen and its input stay as
        // they are.
        dialog.dismiss();
        AnalyticsHelper.sendClickByIdWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_act_publish_comment_leave_dialog_confirm, "order_id", this.orderId, "productId", String.valueOf(productId));
    }

    private void onAbandonReview(long productId, MaterialDialog dialog, DialogAction which) {
        Object[] objArr = {Long.valueOf(productId), dialog, which};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3947173)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3947173);
            return;
        }
        // Abandon logs the choice with the order and product ids, then finishes the activity,
        // dropping the unsent review.
        dialog.dismiss();
        AnalyticsHelper.sendClickByIdWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_act_publish_comment_leave_dialog_cancel, "order_id", this.orderId, "productId", String.valueOf(productId));
        ((BaseActivity) this.activity.getContext4()).finish();
    }

    private void onPublishSuccess(Object object) {
        Object[] objArr = {object};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10966870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10966870);
            return;
        }
        // Moves the cached status one step: COMMENT_WAITING becomes COMMENT_GUEST_WAITING,
        // COMMENT_HOST_WAITING becomes ORDER_DONE, and any other status is left as is. orderDetail
        // is non-null here because publishReview only submits when it is set.
        if (this.orderDetail.getUserStatus() == OrderUserStatus.COMMENT_WAITING.getStatus()) {
            this.orderDetail.setUserStatus(OrderUserStatus.COMMENT_GUEST_WAITING.getStatus());
            this.orderDetail.setUserStatusMessage(OrderUserStatus.COMMENT_GUEST_WAITING.getMessage());
        } else if (this.orderDetail.getUserStatus() == OrderUserStatus.COMMENT_HOST_WAITING.getStatus()) {
            this.orderDetail.setUserStatus(OrderUserStatus.ORDER_DONE.getStatus());
            this.orderDetail.setUserStatusMessage(OrderUserStatus.ORDER_DONE.getMessage());
        }
        ToastUtils.showShortToast(this.activity.getContext4(), "您的评价已提交");
        // The change is broadcast before the activity finishes, so other screens holding this
        // order can refresh.
        notifyOrderChanged(this.activity.getContext4(), this.orderId);
        HashMap hashMap = new HashMap();
        hashMap.put("orderId", this.orderId);
        hashMap.put("isHost", "true");
        hashMap.put("otherSideName", this.orderDetail.getUserNickname());
        hashMap.put("otherSideAvatarUrl", this.orderDetail.getUserAvatarUrl());
        ToastUtils.showShortToast(this.activity.getContext4(), "评价成功，感谢您的评价");
        ((BaseActivity) this.activity.getContext4()).finish();
    }

    private void onPublishError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12479478)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12479478);
            return;
        }
        // ApiExceptionParser turns the failure into the message shown in the toast; the screen
        // stays open, so the host can try again.
        ToastUtils.showShortToast(this.activity.getContext4(), ApiExceptionParser.parse(throwable).message);
    }

    // Tells web pages and native listeners that the order has changed.
    public static void notifyOrderChanged(Context context, String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16455308)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16455308);
        } else if (context != null) {
            Intent intent = new Intent();
            try {
                JSONObject jsonObject = new JSONObject();
                // The same payload, an action name plus a data object holding the order id, goes
                // to JsHandlerFactory.publish and, as an intent with that action, to native
                // receivers.
                jsonObject.put("action", "com.zhenguo.order.change.action");
                JSONObject dataJsonObj = new JSONObject();
                dataJsonObj.put("orderId", orderId);
                jsonObject.put("data", dataJsonObj);
                JsHandlerFactory.publish(jsonObject);
                intent.setAction("com.zhenguo.order.change.action");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(context.getPackageName());
                // Receivers get the data object as a JSON string, e.g. {"orderId":"123"}.
                intent.putExtra("data", dataJsonObj.toString());
                context.sendBroadcast(intent);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void onOrderDetailLoaded(HostOrderDetailBean bean) {
        Object[] objArr = {bean};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12110765)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12110765);
        } else if (bean != null) {
            this.orderDetail = bean;
            this.activity.showOrderInfo(bean);
            // More than one checked-in guest selects the second hint string; both hints fill in
            // the guest's nickname.
            if (bean.getCheckinGuests() > 1) {
                this.activity.setEditHint(this.activity.getContext4().getString(R.string.review_host_publish_comment_tips_2, bean.getUserNickname()));
            } else {
                this.activity.setEditHint(this.activity.getContext4().getResources().getString(R.string.review_host_publish_comment_tips, bean.getUserNickname()));
            }
        }
    }

    public final boolean hasEditedContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 326962)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 326962)).booleanValue();
        } else if (this.activity.getRating() > 0.0F) {
            return true;
        } else {
            if (!TextUtils.isEmpty(this.activity.getReviewText())) {
                return true;
            }
            if (this.activity.getScores().size() > 0) {
                return true;
            }
            return false;
        }
    }

    public final void loadScoreItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10353259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10353259);
        } else {
            // Only onNext notifications pass. A failed request arrives as an error notification
            // that this filter drops, so scoreItems stays null and no items are shown.
            this.dataSource.getHostCommentScoreItems().filter(Notification::isOnNext).map(Notification::getValue).subscribe(new Action1<List<ScoreItemModelsBean>>() {
                @Override
                public void call(List<ScoreItemModelsBean> list) {
                    HostReviewPresenter.this.onScoreItemsLoaded(list);
                }
            });
        }
    }

    public final void loadOrderDetail(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11920708)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11920708);
            return;
        }
        // As with score items, an error notification is filtered out, so orderDetail stays null
        // and publishReview will not submit.
        this.dataSource.getHostOrderDetailInfo(orderId).filter(Notification::isOnNext).map(Notification::getValue).subscribe(new Action1<HostOrderDetailBean>() {
            @Override
            public void call(HostOrderDetailBean bean) {
                HostReviewPresenter.this.onOrderDetailLoaded(bean);
            }
        });
    }

    public final void submitReview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15851806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15851806);
            return;
        }
        // Each map entry becomes one SubScoreListBean built with the entry's value first and its
        // key second; an empty map gives an empty list.
        Map<Integer, Integer> scoreRecord = this.activity.getScores();
        List<PostCommentParams.SubScoreListBean> subScoreList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : scoreRecord.entrySet()) {
            subScoreList.add(new PostCommentParams.SubScoreListBean(entry.getValue().intValue(), entry.getKey().intValue()));
        }
        // The text is trimmed and the float rating is truncated to int, e.g. 4.5 stars sends 4,
        // which the data source multiplies to 40.
        Observable<Notification<Object>> publish = this.dataSource.publishComment(this.orderId, this.activity.getReviewText().trim(), (int) this.activity.getRating(), subScoreList);
        // The stream is split by notification kind: values go to onPublishSuccess and, in the
        // subscription below, errors go to onPublishError.
        publish.filter(Notification::isOnNext).map(Notification::getValue).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                HostReviewPresenter.this.onPublishSuccess(obj);
            }
        });
        publish.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                HostReviewPresenter.this.onPublishError(throwable);
            }
        });
    }

    public final boolean validateInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6306644)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6306644)).booleanValue();
        } else if (this.activity.getRating() == 0.0F) {
            ToastUtils.showShortToast(this.activity.getContext4(), "您还未对客人打分！");
            return false;
        } else if (TextUtils.isEmpty(this.activity.getReviewText())) {
            ToastUtils.showShortToast(this.activity.getContext4(), "评价内容未填写！");
            return false;
        } else if (this.scoreItems != null && this.activity.getScores().size() < this.scoreItems.size()) {
            ToastUtils.showShortToast(this.activity.getContext4(), "您还未对客人打分！");
            return false;
        } else if (this.activity.getReviewText().trim().length() <= 500) {
            return true;
        } else {
            ToastUtils.showShortToast(this.activity.getContext4(), "评价内容长度超过限制！");
            return false;
        }
    }

    @Override
    public void exitReview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11850889)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11850889);
            return;
        }
        if (hasEditedContent()) {
            // Without a loaded order detail, the product id logged by either dialog button is -1.
            long productId = this.orderDetail != null ? this.orderDetail.getProductId() : -1L;
            // cancelable(false) means the dialog cannot be dismissed by back or an outside tap, so
            // the host must choose continue or abandon.
            MaterialDialog confirmDialog = new MaterialDialog.Builder(this.activity.getContext4()).content("您的评价很重要，房客满心期待！确定放弃评价吗？").positiveText("继续评价").negativeText("放弃").cancelable(false).onPositive((dialog, which) -> onContinueReview(productId, dialog, which)).onNegative((dialog, which) -> onAbandonReview(productId, dialog, which)).build();
            AnalyticsHelper.sendModelViewWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_mv_publish_comment_leave_dialog);
            confirmDialog.show();
        } else {
            ((BaseActivity) this.activity.getContext4()).finish();
        }
        // The back click is logged on every call, whether the dialog was shown or the screen
        // finished.
        AnalyticsHelper.sendClickByIdWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_bid_publish_comment_click_back, "is_host", String.valueOf(1));
    }

    @Override
    public void publishReview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11895974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11895974);
            return;
        }
        // Submits only when the input is valid and the order detail has loaded; validateInput runs
        // first, so its toasts still show even when orderDetail is null. The click is logged
        // either way.
        if (validateInput() && this.orderDetail != null) {
            submitReview();
        }
        AnalyticsHelper.sendClickByIdWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_bid_publish_comment_publish_button_mc, "is_host", String.valueOf(1));
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Object[] objArr = {ratingBar, Float.valueOf(rating), Byte.valueOf(fromUser ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5927218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5927218);
            return;
        }
        if (fromUser) {
            ratingBar.setRating(rating);
        } else {
            ratingBar.setRating(rating);
        }
        // Only ratings from 1 to 5 select a label, at the truncated rating minus one: 3.5 gives
        // index 2 and 5 gives index 4. A rating below 1 keeps the previous label.
        if (ratingBar.getRating() >= 1.0F && ratingBar.getRating() - 1.0f < ((float) RATING_DESCRIPTIONS.length)) {
            this.activity.setRateDescription(RATING_DESCRIPTIONS[((int) ratingBar.getRating()) - 1]);
        }
        AnalyticsHelper.sendClickByIdWithParams(this.activity.getContext4(), R.string.phx_cid_publish_comment_leave_dialog, R.string.phx_bid_publish_comment_rating_mc, "is_host", String.valueOf(1));
    }

    @Override
    public void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13223191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13223191);
            return;
        }
        // An orderId query parameter on the launch URI is used when present; with a URI but no
        // such parameter, orderId keeps its "-1" default. Without a URI the extra is read, and a
        // missing extra gives null.
        if (this.activity.getLaunchIntent().getData() != null) {
            Uri data = this.activity.getLaunchIntent().getData();
            if (data != null && data.getQueryParameter("orderId") != null) {
                this.orderId = data.getQueryParameter("orderId");
            }
        } else {
            this.orderId = this.activity.getLaunchIntent().getStringExtra("key_extra_host_order_id");
        }
        // Order detail loads only for a non-empty id, so a null extra skips it while "-1" still
        // loads; score items load in every case.
        if (!TextUtils.isEmpty(this.orderId)) {
            loadOrderDetail(this.orderId);
        }
        loadScoreItems();
    }

    @Override
    public void onViewReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HostReviewPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13111122)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13111122);
            return;
        }
        // Loading begins once the view reports that it is ready.
        start();
    }
}
