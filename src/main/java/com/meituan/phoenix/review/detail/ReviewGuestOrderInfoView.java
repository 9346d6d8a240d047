/*
 * Shows guest order information inside a FrameLayout and hides it entirely when the view model
 * says so. setViewModel first applies the current visibility, then subscribes to the model's
 * visible observable so each later change reruns updateVisibility, and finally hands the model to
 * the data binding. updateVisibility switches between VISIBLE and GONE according to the boolean
 * result of visible.b(). The view keeps no reference to the model beyond the binding and the
 * registered callback.
 */
package com.meituan.phoenix.review.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewReviewDetailGuestOrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewGuestOrderInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewReviewDetailGuestOrderInfoBinding binding;

    public ReviewGuestOrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_review_detail_guest_order_info, this, true);
    }

    public void setViewModel(ReviewGuestOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 30921,
                new Class[]{ReviewGuestOrderInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 30921,
                    new Class[]{ReviewGuestOrderInfoViewModel.class}, void.class);
            return;
        }
        // Applied before subscribing, so the initial state shows even if visible never changes
        // afterwards.
        updateVisibility(viewModel);
        // No callback is ever removed, so each setViewModel call adds another listener to that
        // model's visible.
        viewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30911, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30911, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else {
                    updateVisibility(viewModel);
                }
            }
        });
        binding.setViewModel(viewModel);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view also gives up its space in the parent layout.
     */
    private void updateVisibility(ReviewGuestOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 30922,
                new Class[]{ReviewGuestOrderInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 30922,
                    new Class[]{ReviewGuestOrderInfoViewModel.class}, void.class);
        } else if (viewModel.visible.b()) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

}
