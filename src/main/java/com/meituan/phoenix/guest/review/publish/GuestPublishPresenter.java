/*
 * Drives the guest review form through observable fields. The constructor takes the order id from
 * the link's query or the start extra. start fetches the order and keeps it for the success
 * screen. publish checks the trimmed text, posts it with the score while the publishing flag
 * blocks repeats, and on success opens the success screen; any failure clears the flag and puts
 * the parsed message in error. Network work runs on the io scheduler, results come back on the
 * main thread, and each call is tied to the activity's lifecycle.
 */
package com.meituan.phoenix.guest.review.publish;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessActivity;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The guest's review of an order (the link's orderId or the start's extra): the order's listing,
 * the score (1 to 5) and the text. Publishing sends them through the review service and opens the
 * review-success screen with the order, the review and whether it earned a coupon; leaving with a
 * text typed asks first.
 */
public class GuestPublishPresenter implements ReviewPublishContract.ReviewPublishPresenter {
    public final GuestPublishReviewActivity activity;
    public final ObservableBoolean keyboardShown = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableInt score = new ObservableInt(5);
    public final ObservableField<String> body = new ObservableField<>("");
    public final ObservableField<String> error = new ObservableField<>("");
    public final ObservableBoolean publishing = new ObservableBoolean(false);
    /**
     * -1 when neither source yields an id.
     */
    private final long orderId;
    /**
     * Null until start's fetch succeeds.
     */
    private OrderDetailBean order;

    public GuestPublishPresenter(GuestPublishReviewActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        // When the intent has data, the query parameter is the only source and the extra is
        // ignored; -1 is the fallback passed for a missing or bad value.
        orderId = data != null ? NumberUtils.parseLongOrDefault(data.getQueryParameter("orderId"), -1L)
                : intent.getLongExtra("key_extra_guest_order_id", -1L);
    }

    @Override
    public void start() {
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderDetailInfo(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<OrderDetailBean>bindToLifecycle())
                .subscribe(order -> {
                    this.order = order;
                    // A missing listing shows an empty title, not null.
                    title.set(order.productAllInfo == null ? "" : order.productAllInfo.title);
                }, this::showError);
    }

    public void publish() {
        // A null or all-whitespace body becomes empty. For example, "  " is rejected with the
        // empty-text error.
        String text = body.get() == null ? "" : body.get().trim();
        if (TextUtils.isEmpty(text)) {
            error.set(activity.getString(R.string.phx_review_publish_empty));
            return;
        }
        // Checked after validation, so while a post is in flight an empty text still shows its
        // error but a valid one is not sent twice.
        if (publishing.get()) {
            return;
        }
        PublishReviewService.PostCommentParams params = new PublishReviewService.PostCommentParams();
        params.setOrderId(orderId);
        params.body = text;
        params.totalScore = score.get();
        // This form sends no pictures or sub-scores.
        params.picList = new ArrayList<>();
        params.subScoreList = new ArrayList<>();
        // Set before the request starts; only onPublished and showError clear it.
        publishing.set(true);
        PhoenixApplication.getInstance().component.getRetrofit().create(PublishReviewService.class).postGuestComment(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PublishReviewService.CouponGrant>bindToLifecycle())
                .subscribe(grant -> onPublished(text, grant.couponGranted), this::showError);
    }

    void onPublished(String text, boolean couponGranted) {
        publishing.set(false);
        Intent success = new Intent(activity, ReviewSuccessActivity.class)
                .putExtra("key_extra_review_body", text)
                .putExtra("key_extra_review_score", score.get())
                .putExtra("key_extra_coupon_granted", couponGranted);
        // Left out when the order fetch has not finished or has failed.
        if (order != null) {
            success.putExtra("key_extra_order_detail", order);
        }
        activity.startActivity(success);
        // The form is finished after the success screen starts, so going back skips it.
        activity.finish();
    }

    void showError(Throwable throwable) {
        publishing.set(false);
        // Also replaces any earlier message, such as the empty-text error.
        error.set(ApiExceptionParser.parse(throwable).message);
    }

    @Override
    public void onBack() {
        // Not trimmed: a whitespace-only body still asks before leaving. The cancel button has no
        // listener, so it only dismisses the dialog.
        if (TextUtils.isEmpty(body.get())) {
            activity.finish();
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setMessage(R.string.phx_review_publish_leave)
                .setPositiveButton(R.string.phx_review_publish_leave_ok, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.phx_search_cancel, null)
                .show();
    }
}
