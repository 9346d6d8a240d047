/*
 * Inflates the product-detail protection layout into this FrameLayout through data binding and
 * attaches a ProtectionViewModel to it. setViewModel first stores this view in the model's
 * protectionView field, which gives the model a path back to the view, and then hands the model to
 * the binding. It relies on the binding created in the constructor, so call it only after
 * construction has finished.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.protection;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ProductDetailProtectionBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProtectionView extends FrameLayout {
    /**
     * A static hook shared by the PatchProxy checks below. When isSupport reports a replacement,
     * accessDispatch runs it and the original body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ProductDetailProtectionBinding binding;

    public ProtectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "3aef587f9a65a6a807ee84dd33fe7ede", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "3aef587f9a65a6a807ee84dd33fe7ede", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // With attachToRoot set to true, the layout becomes this view's child. The line is
        // skipped, leaving binding null, when the patch branch returns.
        this.binding = (ProductDetailProtectionBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_protection, this, true);
    }

    public void setViewModel(ProtectionViewModel protectionViewModel) {
        if (PatchProxy.isSupport(new Object[]{protectionViewModel}, this, patchRedirect, false, "051b8f6aff4de9c7344a2365b24531c6", 4611686018427387904L, new Class[]{ProtectionViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{protectionViewModel}, this, patchRedirect, false, "051b8f6aff4de9c7344a2365b24531c6", new Class[]{ProtectionViewModel.class}, Void.TYPE);
            return;
        }
        // A null model throws here, before the binding is touched. Assigning the back-reference
        // first means the model holds this view by the time the binding receives it.
        protectionViewModel.protectionView = this;
        this.binding.setViewModel(protectionViewModel);
    }
}
