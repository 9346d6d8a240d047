/*
 * Resolves an order id from the start intent, then fetches the order detail and its comments as
 * two parallel requests on the IO scheduler. The order fans out to the block view models, and the
 * comments go to the review block. Both subscriptions sit in one CompositeSubscription, so release
 * cancels them together, and a RESULT_OK from another screen reruns loadData. The id survives
 * recreation through saveState/restoreState under the same key the intent extra uses.
 */
package com.meituan.phoenix.guest.journey.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.journey.detail.date.DateViewModel;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoViewModel;
import com.meituan.phoenix.guest.journey.detail.message.HostMessageViewModel;
import com.meituan.phoenix.guest.journey.detail.notice.OrderNoticeViewModel;
import com.meituan.phoenix.guest.journey.detail.orderinfo.OrderInfoViewModel;
import com.meituan.phoenix.guest.journey.detail.owner.OwnerInfoViewModel;
import com.meituan.phoenix.guest.journey.detail.productinfo.ProductInfoViewModel;
import com.meituan.phoenix.guest.journey.detail.review.OrderCommentBean;
import com.meituan.phoenix.guest.journey.detail.review.OrderReviewService;
import com.meituan.phoenix.guest.journey.detail.review.ReviewViewModel;
import com.meituan.phoenix.guest.order.service.OrderService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The journey detail's data: the order (from the order service, by the link's orderId or the
 * start's extra) spread over the screen's blocks, and the order's reviews. Once the order is in, the
 * customer menu shows: it calls the host.
 */
public class JourneyDetailDataHolder implements JourneyDetailContract.JourneyDetailViewModel {
    public final JourneyDetailActivity activity;
    public final DateViewModel date = new DateViewModel();
    public final OrderInfoViewModel orderInfo = new OrderInfoViewModel();
    public final ProductInfoViewModel product = new ProductInfoViewModel();
    public final OwnerInfoViewModel owner = new OwnerInfoViewModel();
    public final HostMessageViewModel hostMessage = new HostMessageViewModel();
    public final OrderNoticeViewModel notice = new OrderNoticeViewModel();
    public final LocationInfoViewModel location = new LocationInfoViewModel();
    public final ReviewViewModel review = new ReviewViewModel();
    /** The journey's listing, once the order is in. */
    public ProductDetailBean productInfo;
    public OrderDetailBean order;
    /**
     * -1 when neither the link nor the extra gives an id; loadData sends whatever value is held.
     */
    private long orderId;
    /**
     * Holds the two in-flight requests of each loadData call; clear() unsubscribes them and leaves
     * the composite usable for the next loadData.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    public JourneyDetailDataHolder(JourneyDetailActivity activity) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        Uri data = intent == null ? null : intent.getData();
        // Link data wins over the extra: with a Uri, the orderId query parameter is parsed via
        // ParseUtils with -1 as the default. Without a Uri, the long extra is read, and a null
        // intent also yields -1.
        orderId = data != null ? ParseUtils.parseLongOrDefault(activity, data.getQueryParameter("orderId"), -1L)
                : intent == null ? -1 : intent.getLongExtra("key_extra_order_id", -1);
    }

    @Override
    public void loadData() {
        // Order errors are swallowed: the blocks keep whatever they showed before, and the menu
        // visibility is left unchanged.
        requests.add(PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderDetailInfo(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { }));
        // A failed comments request is handled like no comments: setComments with null clears the
        // texts and hides the review block.
        requests.add(PhoenixApplication.getInstance().component.getRetrofit().create(OrderReviewService.class).getOrderComment(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(review::setComments, error -> review.setComments((OrderCommentBean) null)));
    }

    /**
     * Runs on the main thread through observeOn, since it writes bound fields and the activity's
     * menu; every reload after a RESULT_OK calls it again and overwrites the blocks.
     */
    void show(OrderDetailBean order) {
        this.order = order;
        productInfo = order.productAllInfo;
        date.setOrder(order);
        orderInfo.setOrder(order);
        // A null productAllInfo leaves the product block's previous title and layout untouched,
        // while the host message block resets to an empty string.
        product.setProduct(order.productAllInfo);
        owner.setOrder(order);
        hostMessage.setProduct(order.productAllInfo);
        notice.setOrder(order);
        location.setOrder(order);
        // The menu shows only for a non-empty hostMobile, the same test onCustomerMenuClicked
        // makes before dialing.
        activity.setCustomerMenuVisible(!TextUtils.isEmpty(order.hostMobile));
    }

    @Override
    public void release() {
        // Results still in flight are dropped, so no block updates after release.
        requests.clear();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the requestCode, reloads both the order and the comments; other
        // result codes change nothing.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Same key as the start extra, so both sources share one name.
        outState.putLong("key_extra_order_id", orderId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The current id is the default, so a Bundle without the key keeps the id resolved from
        // the intent.
        orderId = savedInstanceState.getLong("key_extra_order_id", orderId);
    }

    @Override
    public void onCustomerMenuClicked() {
        // order stays null until the first successful load, so taps before then do nothing.
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        if (order != null && !TextUtils.isEmpty(order.hostMobile)) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.hostMobile)));
        }
    }
}
