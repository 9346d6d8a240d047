/*
 * Wraps the product base-info layout in a FrameLayout. The constructor inflates the layout through
 * data binding and attaches it as this view's child. setViewModel then passes a
 * ProductInfoViewModel to the generated binding, which feeds the layout's expressions. The binding
 * field is only assigned in the constructor, so setViewModel depends on construction having
 * finished.
 */
package com.meituan.phoenix.calendar.detail.productinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductInfoBinding binding;

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = (ProductInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_host_order_detail_base_info, this, true);
    }

    public void setViewModel(ProductInfoViewModel model) {
        // When PatchProxy.isSupport reports a dispatch for id 22767, the call goes through
        // PatchProxy.accessDispatch and the binding is not touched here.
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 22767, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 22767, new Class[]{ProductInfoViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(model);
        }
    }
}
