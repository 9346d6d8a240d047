/*
 * Custom FrameLayout that inflates the product list filter-type layout into itself and passes a
 * BottomFilterViewModel to that layout's binding.
 */
package com.meituan.phoenix.product.list.filter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewProductListFilterTypeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BottomFilterView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static and public, so every instance shares one value and any class can read or write it.
     */
    public static long lastClickTime = 0L;
    private ViewProductListFilterTypeBinding binding;

    public BottomFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // binding exists before setViewModel is called.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_list_filter_type, this, true);
    }

    public void setViewModel(BottomFilterViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, 28017, new Class[]{BottomFilterViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, 28017, new Class[]{BottomFilterViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
