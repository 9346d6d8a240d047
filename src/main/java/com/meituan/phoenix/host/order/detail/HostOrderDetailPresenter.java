/*
 * Fetches one order's detail by the id in the screen's intent. It fills five section view models
 * from the result, then starts a second request for the order's reviews, whose result goes to the
 * sixth. Both requests run on the io scheduler, deliver on the main thread and pass through the
 * view's transformer. Any failure becomes a short toast with the parsed message. The view models
 * are created with the presenter and exposed so the screen can bind its sections to them.
 */
package com.meituan.phoenix.host.order.detail;

import android.content.Context;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.host.hostorder.detail.review.OrderCommentBean;
import com.meituan.phoenix.host.hostorder.detail.review.OrderReviewService;
import com.meituan.phoenix.host.order.detail.guest.GuestInfoViewModel;
import com.meituan.phoenix.host.order.detail.income.IncomeViewModel;
import com.meituan.phoenix.host.order.detail.orderinfo.OrderInfoViewModel;
import com.meituan.phoenix.host.order.detail.product.ProductInfoViewModel;
import com.meituan.phoenix.host.order.detail.review.ReviewViewModel;
import com.meituan.phoenix.host.order.detail.status.OrderStatusViewModel;
import com.meituan.phoenix.host.order.service.HostOrderService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the order that the screen was started for ("key_extra_order_id") and its reviews, and
 * hands them to the view models of the screen's sections.
 */
public class HostOrderDetailPresenter implements HostOrderDetailContract.Presenter {
    /**
     * Used for the intent, the transformer and, cast to Context, for toasts, so the implementation
     * must be a Context.
     */
    public final HostOrderDetailContract.View view;
    public final OrderStatusViewModel statusViewModel = new OrderStatusViewModel();
    public final ProductInfoViewModel productInfoViewModel = new ProductInfoViewModel();
    public final GuestInfoViewModel guestInfoViewModel = new GuestInfoViewModel();
    public final OrderInfoViewModel orderInfoViewModel = new OrderInfoViewModel();
    public final IncomeViewModel incomeViewModel = new IncomeViewModel();
    public final ReviewViewModel reviewViewModel = new ReviewViewModel();

    public HostOrderDetailPresenter(HostOrderDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadOrderDetail() {
        // A missing extra gives -1, which is still sent, as the string "-1".
        long orderId = view.getIntent().getLongExtra("key_extra_order_id", -1L);
        PhoenixAtom.peekInstance().getRetrofit().create(HostOrderService.class)
                .getHostOrderDetailInfo(String.valueOf(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<HostOrderDetailBean>getTransformer())
                .subscribe(this::onOrder, this::onError);
    }

    private void onOrder(HostOrderDetailBean order) {
        statusViewModel.setOrder(order);
        productInfoViewModel.setOrder(order);
        guestInfoViewModel.setOrder(order);
        orderInfoViewModel.setOrder(order);
        incomeViewModel.setOrder(order);
        // The reviews are requested only after the detail arrives, using the order's own id from
        // the response. If the detail request fails, the review section stays empty.
        PhoenixAtom.peekInstance().getRetrofit().create(OrderReviewService.class)
                .getOrderComment(order.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<OrderCommentBean>getTransformer())
                .subscribe(reviewViewModel::setComments, this::onError);
    }

    private void onError(Throwable throwable) {
        ToastUtils.showShortToast((Context) view, ApiExceptionParser.parse(throwable).message);
    }
}
