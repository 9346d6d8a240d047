/*
 * Holds the review screen's three view models and fills all of them in setData. Each order view
 * model hides itself when given null. Passing one order and null for the other shows only that
 * order's section, and the comment goes to the review item model.
 */
package com.meituan.phoenix.guest.review.detail;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.android.phoenix.review.list.item.ReviewItemModel;

/**
 * The review screen's data: the order it is of (the guest's or the host's, the other null) and the
 * review itself.
 */
public class ReviewDetailPresenter {
    public final ReviewDetailActivity activity;
    public final GuestOrderInfoViewModel guestOrderInfo = new GuestOrderInfoViewModel();
    public final ReviewHostOrderInfoViewModel hostOrderInfo = new ReviewHostOrderInfoViewModel();
    public final ReviewItemModel review = new ReviewItemModel();

    public ReviewDetailPresenter(ReviewDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Both orders are passed on even when null, which also hides a section filled by an earlier
     * call.
     */
    public void setData(OrderDetailBean orderDetailBean, HostOrderDetailBean hostOrderDetailBean, CommentBean commentBean) {
        guestOrderInfo.setOrder(orderDetailBean);
        hostOrderInfo.setOrder(hostOrderDetailBean);
        review.setComment(commentBean);
    }
}
