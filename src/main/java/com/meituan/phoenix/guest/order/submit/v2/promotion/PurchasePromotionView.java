/*
 * Hosts the promotions section of order submission: a frame that inflates its data-bound layout
 * into itself, starts hidden, and then follows the view model's visible flag. setViewModel must
 * come after construction, because it uses the binding created there. It registers a listener that
 * shows or hides the frame each time visible changes, then hands the model to the binding. Until
 * that flag changes, the section stays GONE, even if visible is already true when the model is
 * attached.
 */
package com.meituan.phoenix.guest.order.submit.v2.promotion;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.PhxViewOrderSubmitPromotionBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 优惠活动
 */
public class PurchasePromotionView extends FrameLayout {
    /**
     * Hot-patch hook checked at the start of each method here; when PatchProxy reports a patch for
     * a method, the call is forwarded to it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PhxViewOrderSubmitPromotionBinding binding;

    public PurchasePromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12a5c41ee492e9b66d218a38b61d26a0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12a5c41ee492e9b66d218a38b61d26a0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // 默认是不显示的
        setVisibility(GONE);
        // Attaching to this frame (true) makes the layout its child; the returned binding is kept
        // so setViewModel can pass the model to it later.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_order_submit_promotion, this, true);
    }

    public void setViewModel(final PurchasePromotionViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "99f122d27feba29dde38e52946da456c", 4611686018427387904L, new Class[]{PurchasePromotionViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "99f122d27feba29dde38e52946da456c", new Class[]{PurchasePromotionViewModel.class}, Void.TYPE);
            return;
        }
        // A null model gets no listener, but it is still passed to the binding below.
        if (viewModel != null) {
            viewModel.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable observable, int i) {
                    if (PatchProxy.isSupport(new Object[]{observable, Integer.valueOf(i)}, this, changeQuickRedirect, false, "58a1ce44c4fc62b0120f504f37f33ec7", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{observable, Integer.valueOf(i)}, this, changeQuickRedirect, false, "58a1ce44c4fc62b0120f504f37f33ec7", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        // Reads the current flag instead of the callback arguments, so any change
                        // notification on visible maps true to VISIBLE and false to GONE.
                        PurchasePromotionView.this.setVisibility(viewModel.visible.get() ? VISIBLE : GONE);
                    }
                }
            });
        }
        binding.setViewModel(viewModel);
    }
}
