/*
 * Writes a NoticeViewModel's notices into one text view, re-registering the observable and
 * rewriting the text on each rebind that setViewModel or a change to notices schedules.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.notice.NoticeViewModel;

/** Binding of layout phx_view_product_detail_notice: the guest's notices. */
public class ProductDetailNoticeBinding extends ViewDataBinding {
    public final TextView noticeView;
    private NoticeViewModel viewModel;

    public ProductDetailNoticeBinding(View root) {
        super(root);
        noticeView = root.findViewById(R.id.tv_detail_notice);
    }

    public void setViewModel(NoticeViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only notices is watched, so it is the only value whose change refreshes this view.
        updateRegistration(0, viewModel.notices);
        noticeView.setText(viewModel.notices.get());
    }
}
