/*
 * A FrameLayout that inflates the brand layout into itself through data binding and forwards a
 * BrandViewModel to the generated binding, which drives what the layout shows. The constructor's
 * normal branch must run before setViewModel, because that branch creates the binding.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewProductDetailBrandBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrandView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created only in the constructor's non-patched branch. If PatchProxy takes the constructor,
     * this stays null and the normal path of setViewModel would throw NullPointerException.
     */
    private PhxViewProductDetailBrandBinding binding;

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "818e69f4d8552d330ab9a73f693415c4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "818e69f4d8552d330ab9a73f693415c4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing this with attach set to true makes the inflated layout a child of this view.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_brand, this, true);
        }
    }

    public void setViewModel(BrandViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "ccf7bcc8e44983dcb707bdb14374bf0b", 4611686018427387904L, new Class[]{BrandViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "ccf7bcc8e44983dcb707bdb14374bf0b", new Class[]{BrandViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
