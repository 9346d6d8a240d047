/*
 * Drives the review form that has pictures, for the host (role 1) or the guest (any other role).
 * loadOrder fetches the order from that role's endpoint, sets the title, then adds the pictures
 * already on that role's review. setOrderDetail takes an order the caller already has, as a guest,
 * and loads no pictures. publish sends the trimmed text, score and uploaded picture URLs to that
 * role's endpoint; success opens the success screen and failure shows a toast, both clearing the
 * publishing flag.
 */
package com.meituan.phoenix.guest.review.publish;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.review.OrderReviewService;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.OrderReviewPicInfo;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessActivity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The review of one order with its pictures, as the guest (role 2) or the host (role 1): the
 * order's listing, the score, the text typed in the coupon edit view (couponHint) and the pictures
 * uploaded. Publishing sends them through the review service and opens the review-success screen;
 * leaving with a text typed asks first.
 */
public class PublishReviewPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ObservableField<String> couponHint = new ObservableField<>("");
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableInt score = new ObservableInt(5);
    public final ObservableBoolean publishing = new ObservableBoolean(false);
    private final PublishReviewActivity activity;
    /**
     * -1 until loadOrder or setOrderDetail sets it.
     */
    private long orderId = -1;
    /**
     * Only the value 1 selects the host paths; the default 2 and any other value use the guest
     * paths.
     */
    private int role = 2;

    public PublishReviewPresenter(PublishReviewActivity activity) {
        this.activity = activity;
    }

    public void loadOrder(long orderId, int role) {
        this.orderId = orderId;
        this.role = role;
        OrderService service = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class);
        // Both branches reduce the order to its listing, so the code below does not depend on the
        // role.
        Observable<ProductDetailBean> product = role == 1 ? service.getHostOrderDetailInfo(orderId).map(order -> order.productAllInfo)
                : service.getOrderDetailInfo(orderId).map(order -> order.productAllInfo);
        product.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<ProductDetailBean>bindToLifecycle())
                .subscribe(listing -> {
                    title.set(listing == null ? "" : listing.title);
                    // Runs only after the listing arrives, so it reads the orderId and role set
                    // above. A failed listing fetch loads no pictures.
                    loadImages();
                }, this::showError);
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderId = orderDetail.orderId;
        // Forces guest even if an earlier loadOrder set host.
        this.role = 2;
        title.set(orderDetail.productAllInfo == null ? "" : orderDetail.productAllInfo.title);
    }

    /** The pictures that this side's review of the order already holds on the server join the screen's. */
    public void loadImages() {
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderReviewService.class).getOrderComment(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(comments -> {
                    // Chooses the host's or the guest's existing review to match the role.
                    CommentBean comment = role == 1 ? comments.hostComment : comments.guestComment;
                    // A missing review or picture list adds nothing.
                    if (comment == null || comment.picModelList == null) {
                        return;
                    }
                    for (CommentBean.PicModelListBean pic : comment.picModelList) {
                        ImageResource image = new ImageResource();
                        image.imageInfo = new OrderReviewPicInfo();
                        image.imageInfo.url = pic.url;
                        // New entries are appended after the images the screen already holds.
                        activity.getImageResources().add(image);
                    }
                }, error -> { });
    }

    public void publish() {
        // The review text is read from couponHint; null and whitespace-only text count as empty.
        String text = couponHint.get() == null ? "" : couponHint.get().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, R.string.phx_review_publish_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Validation comes first, so an empty text shows its toast even while a post is in flight.
        if (publishing.get()) {
            return;
        }
        PublishReviewService.PostCommentParams params = new PublishReviewService.PostCommentParams();
        params.setOrderId(orderId);
        params.body = text;
        params.totalScore = score.get();
        params.subScoreList = new ArrayList<>();
        params.picList = new ArrayList<>();
        // Only images with an uploaded URL are sent. Each one's index is the list size before it
        // is added, so indexes run 0, 1, 2 with no gaps; for example, [a, no URL, b] sends (0, a)
        // and (1, b).
        for (ImageResource image : activity.getImageResources()) {
            if (image.imageInfo != null && !TextUtils.isEmpty(image.imageInfo.url)) {
                params.picList.add(new PublishReviewService.PostCommentParams.PicListBean(params.picList.size(), image.imageInfo.url));
            }
        }
        publishing.set(true);
        PublishReviewService service = PhoenixApplication.getInstance().component.getRetrofit().create(PublishReviewService.class);
        // The host post's answer is replaced by false, so only a guest review can report a coupon.
        Observable<Boolean> post = role == 1 ? service.postHostComment(params).map(answer -> false)
                : service.postGuestComment(params).map(grant -> grant.couponGranted);
        post.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Boolean>bindToLifecycle())
                .subscribe(couponGranted -> onPublished(text, couponGranted), this::showError);
    }

    /**
     * The success screen gets only the text, the score and the coupon result.
     */
    private void onPublished(String text, boolean couponGranted) {
        publishing.set(false);
        Intent success = new Intent(activity, ReviewSuccessActivity.class)
                .putExtra("key_extra_review_body", text)
                .putExtra("key_extra_review_score", score.get())
                .putExtra("key_extra_coupon_granted", couponGranted);
        activity.startActivity(success);
        activity.finish();
    }

    private void showError(Throwable throwable) {
        // Clearing the flag lets the user publish again after a failure.
        publishing.set(false);
        Toast.makeText(activity, ApiExceptionParser.parse(throwable).message, Toast.LENGTH_SHORT).show();
    }

    /** Leaving with a text typed asks first. */
    public void goBack() {
        // Trimmed here, so a whitespace-only text leaves without asking. The cancel button only
        // dismisses the dialog.
        if (TextUtils.isEmpty(couponHint.get() == null ? "" : couponHint.get().trim())) {
            activity.finish();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.phx_review_publish_leave)
                .setPositiveButton(R.string.phx_review_publish_leave_ok, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.review_btn_cancel, null).show();
    }
}
