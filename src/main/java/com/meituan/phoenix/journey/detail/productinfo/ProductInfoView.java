/*
 * Hosts the product base-info layout in a FrameLayout: the constructor inflates it once and
 * attaches it to this view, and setViewModel hands a ProductInfoViewModel to the generated
 * binding.
 */
package com.meituan.phoenix.journey.detail.productinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ProductBaseInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductInfoView extends FrameLayout {
    private ProductBaseInfoBinding binding;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductInfoView(Context context, AttributeSet attr) {
        super(context, attr);
        // attachToRoot is true, so the layout becomes this view's child with no addView call, and
        // the binding is ready before any setViewModel call.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_journey_detail_base_info, this, true);
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 26082, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 26082, new Class[]{ProductInfoViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
