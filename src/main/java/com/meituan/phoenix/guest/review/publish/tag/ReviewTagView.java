/*
 * Hosts the review-tag layout in a FrameLayout. The constructor inflates the data-binding layout
 * as this view's child, and setViewModel passes a ReviewTagViewModel to that binding, which then
 * drives what the layout shows. Both methods first let an installed Robust patch run in their
 * place and return early.
 */
package com.meituan.phoenix.guest.review.publish.tag;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewGuestPublishReviewTagBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewTagView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private PhxViewGuestPublishReviewTagBinding binding;

    public ReviewTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false,
                "d0acb44be1f4f0f961401f98e0f2833a", 4611686018427387904L,
                new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false,
                    "d0acb44be1f4f0f961401f98e0f2833a", new Class[]{Context.class, AttributeSet.class},
                    void.class);
            return;
        }
        // attachToRoot is true, so the inflated tag layout becomes this FrameLayout's direct child
        // without a separate addView.
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.phx_view_guest_publish_review_tag,
                        this, true);
    }

    public void setViewModel(ReviewTagViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false,
                "5026e693b023d37a3b56878e2572bfea", 4611686018427387904L,
                new Class[]{ReviewTagViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false,
                    "5026e693b023d37a3b56878e2572bfea", new Class[]{ReviewTagViewModel.class}, void.class);
            return;
        }
        // Uses the binding created in the constructor. No property callbacks are added here, so
        // all updates reach the layout through the binding's own observation of the view model.
        binding.setViewModel(viewModel);
    }
}
