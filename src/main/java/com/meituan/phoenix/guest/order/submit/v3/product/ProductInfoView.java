/*
 * Frame layout for the product summary on the order submission page: the constructor inflates a
 * data-binding layout into this view and keeps the binding, and setViewModel gives it a
 * ProductInfoViewModel to display. The binding exists only after the constructor's inflate step,
 * so the model must be set after construction.
 */
package com.meituan.phoenix.guest.order.submit.v3.product;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductInfoView extends FrameLayout {
    /**
     * PatchProxy looks at this hook before each body; if it reports a replacement, that runs and
     * the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductInfoBinding binding;

    public ProductInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Taking this branch skips the inflate, leaving binding unassigned.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "52b8aa5fdccc6e699f70f05bd7f2cd70", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "52b8aa5fdccc6e699f70f05bd7f2cd70", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The inflated layout is attached to this view directly because attachToRoot is true.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_submit_order_product_info_v3, this, true);
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "6c010276543ecb8f6880698ab4870b6f", 4611686018427387904L, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "6c010276543ecb8f6880698ab4870b6f", new Class[]{ProductInfoViewModel.class}, Void.TYPE);
            return;
        }
        // The binding renders whatever this model exposes; a later call replaces it on the same
        // views.
        binding.setViewModel(viewModel);
    }
}
