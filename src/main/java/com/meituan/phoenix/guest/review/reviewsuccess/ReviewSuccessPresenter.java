/*
 * Holds the review-success screen's observable state and fills it from one of three entry points.
 * setDataFromUri serves a link and fetches the guest's published comment. setGuestOrderData and
 * setHostOrderData serve a review just published, building it locally from score and body.
 * Whichever entry point ran sets orderId, which sendRemind needs later to post the reminder and
 * flip remind.sent. init fills the reminder's default text.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.android.phoenix.review.list.item.ReviewItemModel;
import com.meituan.phoenix.guest.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The review-success screen's data: the review just published (from the start's extras, or, from a
 * link, the order's published review asked of the review service), the other side of the stay with a
 * reminder to review too, and the tips and coupon the review earned.
 */
public class ReviewSuccessPresenter {
    public final ReviewSuccessActivity activity;
    public final ReviewSuccessModel model;
    public final ReviewItemModel review = new ReviewItemModel();
    /**
     * Its click hands the possibly edited reminder text back to sendRemind.
     */
    public final RemindViewModel remind = new RemindViewModel(this);
    public final ObservableField<String> otherSideName = new ObservableField<>("");
    public final ObservableField<String> tip = new ObservableField<>("");
    public final ObservableField<String> highlightTip = new ObservableField<>("");
    public final ObservableBoolean hasCoupon = new ObservableBoolean(false);
    /**
     * Stays -1 until an entry point sets it. sendRemind does nothing while it is 0 or below.
     */
    public long orderId = -1;

    public ReviewSuccessPresenter(ReviewSuccessActivity activity) {
        this.activity = activity;
        this.model = new ReviewSuccessModel(activity);
    }

    public void init() {
        // Sets the default reminder message, which the user may edit before sending.
        remind.commentText.set(activity.getString(R.string.phx_review_success_remind_text));
    }

    public void onResume() {
    }

    public void setDataFromUri(long orderId, String otherSideName, String otherSideAvatarUrl, boolean hasCoupon, String tip, String highlightTip) {
        this.orderId = orderId;
        // Null strings become empty, so the bound views never receive null.
        this.otherSideName.set(otherSideName == null ? "" : otherSideName);
        this.hasCoupon.set(hasCoupon);
        this.tip.set(tip == null ? "" : tip);
        this.highlightTip.set(highlightTip == null ? "" : highlightTip);
        // Only a positive order id is looked up. The results come as rx Notifications and only
        // onNext values are kept, so an error notification is filtered out rather than reaching
        // subscribe. The guest's comment then fills the review.
        if (orderId > 0) {
            model.fetchOrderComment(orderId, activity, new ReviewSuccessRequestHelper())
                    .filter(rx.Notification::isOnNext).map(rx.Notification::getValue)
                    .subscribe(comments -> review.setComment(comments.guestComment));
        }
    }

    /**
     * Guest side: the other side is the host, and the coupon flag and tips come from the publish
     * result. The review comes from the submitted score and body, not from a fetch.
     */
    public void setGuestOrderData(OrderDetailBean order, int score, String body, boolean grantCoupon, String tip, String highlightTip) {
        orderId = order.orderId;
        otherSideName.set(order.hostNickname == null ? "" : order.hostNickname);
        hasCoupon.set(grantCoupon);
        this.tip.set(tip == null ? "" : tip);
        this.highlightTip.set(highlightTip == null ? "" : highlightTip);
        review.setComment(published(score, body));
    }

    /**
     * Host side: the other side is the guest. The coupon flag and tips are left as they were,
     * which is false and empty unless something set them earlier.
     */
    public void setHostOrderData(HostOrderDetailBean order, int score, String body) {
        orderId = order.orderId;
        otherSideName.set(order.userNickname == null ? "" : order.userNickname);
        review.setComment(published(score, body));
    }

    /**
     * Builds a CommentBean holding only score and body, enough for the review item to show what
     * was just submitted.
     */
    private static CommentBean published(int score, String body) {
        CommentBean comment = new CommentBean();
        comment.totalScore = score;
        comment.body = body;
        return comment;
    }

    /** Sends the reminder to review to the other side of the order. */
    void sendRemind(String content) {
        // No request without a known order or with empty text; TextUtils.isEmpty treats null as
        // empty.
        if (orderId <= 0 || TextUtils.isEmpty(content)) {
            return;
        }
        // The request runs on the io scheduler and answers on the main thread through the
        // activity's transformer. Success marks the reminder sent; failure leaves the flag false.
        model.retrofit.create(ReviewSuccessModel.PublishReviewService.class).postCommentRemind(new ReviewSuccessModel$1(model, orderId, content))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.getTransformer())
                .subscribe(done -> remind.sent.set(true), error -> remind.sent.set(false));
    }

    /** Asks once for a review in the app market; either answer closes the screen. */
    public void showGuide(boolean isHostReview) {
        // The flag is stored before the dialog shows, so the guide counts as seen whichever way
        // the dialog ends.
        PhxStorageUtils.putBoolean(activity, "phx_sp_has_guide_user", true);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.phx_review_success_guide)
                .setPositiveButton(R.string.phx_review_success_guide_ok, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.phx_search_cancel, (dialog, which) -> activity.finish())
                .show();
    }
}
