/*
 * Shows host order information inside a FrameLayout and hides it when the view model says so.
 * setViewModel subscribes to the model's visible observable, binds the model, and only then
 * applies the current visibility. From then on, every change to visible reruns updateVisibility,
 * which chooses between VISIBLE and GONE according to the boolean result of visible.b(). Apart
 * from the order in setViewModel, the flow matches the guest variant in this package.
 */
package com.meituan.phoenix.review.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewReviewDetailHostOrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewHostOrderInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewReviewDetailHostOrderInfoBinding binding;

    public ReviewHostOrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_review_detail_host_order_info, this, true);
    }

    /**
     * The parameter is final because the anonymous callback below captures it.
     */
    public void setViewModel(final ReviewHostOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 30896,
                new Class[]{ReviewHostOrderInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 30896, new Class[]{ReviewHostOrderInfoViewModel.class}, void.class);
        } else {
            // Listeners are added but never removed, so calling this again adds another one to
            // that model's visible.
            viewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30894, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 30894, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        updateVisibility(viewModel);
                    }
                }
            });
            binding.setViewModel(viewModel);
            // Runs after subscribing and binding, so the view starts in the model's current state
            // even if visible never changes.
            updateVisibility(viewModel);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space in its parent.
     */
    private void updateVisibility(ReviewHostOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 30897,
                new Class[]{ReviewHostOrderInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 30897,
                    new Class[]{ReviewHostOrderInfoViewModel.class}, void.class);
        } else if (viewModel.visible.b()) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

}
