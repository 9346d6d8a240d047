/*
 * Finds the order detail page's scroll view, title bar and six section views by id, once, in the
 * constructor. setPresenter then hands each section its view model from the presenter, and each
 * section view binds itself from there.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.HostOrderDetailPresenter;
import com.meituan.phoenix.host.order.detail.guest.GuestInfoView;
import com.meituan.phoenix.host.order.detail.income.IncomeView;
import com.meituan.phoenix.host.order.detail.orderinfo.OrderInfoView;
import com.meituan.phoenix.host.order.detail.product.ProductInfoView;
import com.meituan.phoenix.host.order.detail.review.ReviewView;
import com.meituan.phoenix.host.order.detail.status.OrderStatusView;

/**
 * Binding of layout activity_host_order_detail: the page's sections get the presenter's view
 * models; the title bar shows once the page is scrolled.
 */
public class ActivityHostOrderDetailBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final View titleBar;
    public final OrderStatusView statusView;
    public final ProductInfoView productInfoView;
    public final GuestInfoView guestInfoView;
    public final OrderInfoView orderInfoView;
    public final IncomeView incomeView;
    public final ReviewView reviewView;

    /**
     * The layout must hold every one of these ids, since setPresenter calls a method on each
     * section view.
     */
    public ActivityHostOrderDetailBinding(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scroll_view);
        titleBar = root.findViewById(R.id.title_bar);
        statusView = root.findViewById(R.id.order_status_view);
        productInfoView = root.findViewById(R.id.product_info_view);
        guestInfoView = root.findViewById(R.id.guest_info_view);
        orderInfoView = root.findViewById(R.id.order_info_view);
        incomeView = root.findViewById(R.id.income_view);
        reviewView = root.findViewById(R.id.review_view);
    }

    /**
     * Each view model reference is passed once. If the presenter later replaces one of these
     * fields, this must be called again for the section to see the new model.
     */
    public void setPresenter(HostOrderDetailPresenter presenter) {
        statusView.setViewModel(presenter.statusViewModel);
        productInfoView.setViewModel(presenter.productInfoViewModel);
        guestInfoView.setViewModel(presenter.guestInfoViewModel);
        orderInfoView.setViewModel(presenter.orderInfoViewModel);
        incomeView.setViewModel(presenter.incomeViewModel);
        reviewView.setViewModel(presenter.reviewViewModel);
    }
}
