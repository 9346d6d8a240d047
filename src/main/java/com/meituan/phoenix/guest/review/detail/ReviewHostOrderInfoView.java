/*
 * Shows a review detail info block as a data-bound frame whose visibility follows the view model's
 * visible flag. The constructor inflates the layout into the frame. setViewModel then binds the
 * model, listens for changes to visible, and applies the current value once right away. Each
 * change notification goes through the static onViewModelChanged into updateVisibility, which maps
 * true to VISIBLE and false to GONE.
 */
package com.meituan.phoenix.guest.review.detail;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.ViewReviewDetailHostOrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewHostOrderInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor and used by setViewModel to pass the model to the layout.
     */
    private ViewReviewDetailHostOrderInfoBinding binding;

    public ReviewHostOrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "617350f7ef773432a7356605094f3768", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "617350f7ef773432a7356605094f3768", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.binding = (ViewReviewDetailHostOrderInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_review_detail_host_order_info, this, true);
        }
    }

    /**
     * Reads the flag at call time, so repeated notifications carrying the same value just apply
     * the same visibility again.
     */
    private void updateVisibility(ReviewHostOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "40ccbede2faa8d8ce23741e6975b2d68", 4611686018427387904L, new Class[]{ReviewHostOrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "40ccbede2faa8d8ce23741e6975b2d68", new Class[]{ReviewHostOrderInfoViewModel.class}, Void.TYPE);
        } else if (viewModel.visible.get()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * viewModel must not be null, since its visible field is dereferenced at once to add the
     * listener. Each call adds another listener, and models passed earlier keep theirs, so they
     * can still change this view's visibility.
     */
    public void setViewModel(final ReviewHostOrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "191ed11840ca53aff9ef4099843cb26f", 4611686018427387904L, new Class[]{ReviewHostOrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "191ed11840ca53aff9ef4099843cb26f", new Class[]{ReviewHostOrderInfoViewModel.class}, Void.TYPE);
            return;
        }
        viewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable observable, int i) {
                if (PatchProxy.isSupport(new Object[]{observable, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b26a8f1016eef339acc47d7117ed9c3f", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{observable, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b26a8f1016eef339acc47d7117ed9c3f", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                } else {
                    ReviewHostOrderInfoView.onViewModelChanged(ReviewHostOrderInfoView.this, viewModel);
                }
            }
        });
        this.binding.setViewModel(viewModel);
        // This first sync is needed because the listener fires only on later changes; without it
        // the frame would keep whatever visibility it had before.
        updateVisibility(viewModel);
    }

    /**
     * Static entry point used by the listener; it forwards to the private updateVisibility of the
     * given view.
     */
    public static void onViewModelChanged(ReviewHostOrderInfoView view, ReviewHostOrderInfoViewModel viewModel) {
        view.updateVisibility(viewModel);
    }
}
