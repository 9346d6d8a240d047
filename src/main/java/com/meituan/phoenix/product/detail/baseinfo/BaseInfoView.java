/*
 * Shows a product's base info through data binding. The constructor inflates the base-info layout
 * into this frame and keeps the generated binding, and setViewModel hands a model to that binding.
 */
package com.meituan.phoenix.product.detail.baseinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.BaseInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    private BaseInfoBinding binding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes a child of this frame with no
        // separate addView call, and the binding is ready before any view model arrives.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_base_info, this,
                true);
    }

    public void setViewModel(BaseInfoViewModel viewModel) {

        // A patch found through patchRedirect takes the call and the binding is left untouched.
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, 27019,
                new Class[]{BaseInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, 27019,
                    new Class[]{BaseInfoViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
