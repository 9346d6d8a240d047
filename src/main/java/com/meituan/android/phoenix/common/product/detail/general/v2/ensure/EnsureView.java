/*
 * Hosts the product detail's ensure section as a data-bound layout inside a FrameLayout. The
 * constructor inflates the layout and attaches it to this view. setViewModel then hands an
 * EnsureViewModel to the generated binding, which fills the layout's views. setViewModel uses the
 * binding, so it relies on the constructor's normal path having run.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.ensure;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.PhxViewProductDetailEnsureV2Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnsureView extends FrameLayout {
    /**
     * Every PatchProxy.isSupport check in this class reads this field. When it reports a redirect,
     * the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private PhxViewProductDetailEnsureV2Binding binding;

    public EnsureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If this check redirects, inflation is skipped and binding stays null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "0a898c72ec45c6a6c91bf461b7c2b8c9", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "0a898c72ec45c6a6c91bf461b7c2b8c9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing true attaches the inflated layout as this FrameLayout's child, so the
            // returned binding refers to views already in the hierarchy.
            this.binding = (PhxViewProductDetailEnsureV2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_ensure_v2, this, true);
        }
    }

    public void setViewModel(EnsureViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "7e2c5953a5c04d7f15418c6be201796b", 4611686018427387904L, new Class[]{EnsureViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "7e2c5953a5c04d7f15418c6be201796b", new Class[]{EnsureViewModel.class}, Void.TYPE);
            return;
        }
        this.binding.setViewModel(viewModel);
    }
}
