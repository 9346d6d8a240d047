/*
 * Inflates the product-detail protection section into this frame with data binding and links a
 * ProtectionViewModel to it. setViewModel first stores this view in the model's protectionView
 * field, then gives the model to the binding, so the model can refer back to the view that shows
 * it.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.protection;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.ProtectionBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProtectionView extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private ProtectionBinding binding;

    public ProtectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On a Robust patch for this constructor the patched code runs and the inflation below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "94d0352da3b8a2c2d85115a24c78282f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "94d0352da3b8a2c2d85115a24c78282f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Attaches the inflated layout as this frame's child; setViewModel relies on the binding
        // created here.
        this.binding = (ProtectionBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_protection, this, true);
    }

    public void setViewModel(ProtectionViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, redirect, false, "82689a8ed366a746b914772e2ac4589c", 4611686018427387904L, new Class[]{ProtectionViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, redirect, false, "82689a8ed366a746b914772e2ac4589c", new Class[]{ProtectionViewModel.class}, Void.TYPE);
            return;
        }
        // viewModel must be non-null, because its field is written before the binding call.
        viewModel.protectionView = this;
        this.binding.setViewModel(viewModel);
    }
}
