/*
 * A frame that inflates the guest-order info layout of the review detail screen and shows or hides
 * itself from a view model's visible flag. setViewModel applies the flag at once, subscribes to
 * its changes and binds the model to the layout. Both the immediate update and each later change
 * go through the private updateVisibility. The listener reaches it through a static helper that
 * takes this view as an argument.
 */
package com.meituan.phoenix.guest.review.detail;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.ViewReviewDetailGuestOrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewGuestOrderInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once in the constructor and inflated with attachToRoot true, so the layout becomes a
     * child of this frame.
     */
    private ViewReviewDetailGuestOrderInfoBinding binding;

    public ReviewGuestOrderInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "5ab90c6ecadf4444ed297aa1e8484f0a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "5ab90c6ecadf4444ed297aa1e8484f0a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (ViewReviewDetailGuestOrderInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_review_detail_guest_order_info, this, true);
    }

    /**
     * Static bridge that lets the anonymous listener call the private instance method. It adds no
     * logic of its own.
     */
    public static void updateVisibility(ReviewGuestOrderInfoView reviewGuestOrderInfoView, GuestOrderInfoViewModel viewModel) {
        reviewGuestOrderInfoView.updateVisibility(viewModel);
    }

    /**
     * When visible is true the view is VISIBLE; when false it is GONE and takes no layout space.
     * It reads the flag's current value each time, so repeated calls give the same result.
     */
    private void updateVisibility(GuestOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "d75bec63e1ff7cdb4a4b401c358d29b6", 4611686018427387904L, new Class[]{GuestOrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "d75bec63e1ff7cdb4a4b401c358d29b6", new Class[]{GuestOrderInfoViewModel.class}, Void.TYPE);
        } else if (viewModel.visible.get()) {
            setVisibility(0);
        } else {
            setVisibility(8);
        }
    }

    public void setViewModel(final GuestOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "20985c0e73b82c920572ed6e156c8fbd", 4611686018427387904L, new Class[]{GuestOrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "20985c0e73b82c920572ed6e156c8fbd", new Class[]{GuestOrderInfoViewModel.class}, Void.TYPE);
            return;
        }
        // Applied before the listener is added, so the view matches the model at once instead of
        // waiting for the first change.
        updateVisibility(viewModel);
        // The listener ignores sender and propertyId and re-reads the model passed to this call.
        // Each call adds another listener and none is removed here, so a view given several models
        // follows every one of them.
        viewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, "462e42b1f4dd1c5d9eb2ba7325771691", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, "462e42b1f4dd1c5d9eb2ba7325771691", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                ReviewGuestOrderInfoView.updateVisibility(ReviewGuestOrderInfoView.this, viewModel);
            }
        });
        // Bound only after the visibility is set and the listener is registered.
        this.binding.setViewModel(viewModel);
    }
}
