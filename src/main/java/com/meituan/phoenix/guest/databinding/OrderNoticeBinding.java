/*
 * Shows a notice's title and content from an OrderNoticeViewModel. setViewModel stores the model
 * and requests a rebind. executeBindings registers the two fields and copies them into the views.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.notice.OrderNoticeViewModel;

/** Binding of layout view_journey_detail_order_notice: the notice's title and content, and its expand toggle. */
public class OrderNoticeBinding extends ViewDataBinding {
    public final TextView noticeTitle;
    public final TextView noticeContent;
    /**
     * The toggle is only looked up here. This binding sets neither its text nor a click listener,
     * so any expanding is done outside it.
     */
    public final TextView expandToggle;
    private OrderNoticeViewModel viewModel;

    public OrderNoticeBinding(View root) {
        super(root);
        noticeTitle = root.findViewById(R.id.tv_notice_title);
        noticeContent = root.findViewById(R.id.tv_notice_content);
        expandToggle = root.findViewById(R.id.tv_notice_expand);
    }

    public void setViewModel(OrderNoticeViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.title);
        updateRegistration(1, viewModel.notice);
        noticeTitle.setText(viewModel.title.get());
        noticeContent.setText(viewModel.notice.get());
    }
}
