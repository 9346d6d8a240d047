/*
 * Shows a ReviewViewModel's summary text and makes the whole root open the reviews on tap,
 * rebinding whenever summary changes.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.review.ReviewViewModel;

/** Binding of layout phx_view_v2_review: the reviews in short; a tap opens them. */
public class PhxViewV2ReviewBinding extends ViewDataBinding {
    public final TextView summaryView;
    private ReviewViewModel viewModel;

    public PhxViewV2ReviewBinding(View root) {
        super(root);
        summaryView = root.findViewById(R.id.tv_detail_review_summary);
    }

    public void setViewModel(final ReviewViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener passes the tapped view's context, and each call replaces the root's
        // previous listener with one bound to the new model.
        getRoot().setOnClickListener(v -> viewModel.openReviews(v.getContext()));
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.summary);
        summaryView.setText(viewModel.summary.get());
    }
}
