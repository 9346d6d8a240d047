/*
 * Inflates the product-detail base info layout into this frame through data binding, then hands a
 * BaseInfoViewModel to the generated binding so the layout can draw its values. The constructor
 * must run first, because setViewModel uses the binding it creates.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.BaseInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {

    private BaseInfoBinding binding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When changeQuickRedirect is set and PatchProxy reports support for this call, PatchProxy
        // runs the call instead and the body below is skipped. The same guard opens each method in
        // this class.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ee0569bb1fb19526a233d5cbb9b3064", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1ee0569bb1fb19526a233d5cbb9b3064", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_base_info_v2, this, true);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public void setViewModel(BaseInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "63071cd6b2e3a8d2364d1afe99a19081", 4611686018427387904L, new Class[]{BaseInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "63071cd6b2e3a8d2364d1afe99a19081", new Class[]{BaseInfoViewModel.class}, Void.TYPE);
            return;
        }
        binding.setViewModel(viewModel);
    }
}
