/*
 * Wraps the product-detail owner-info layout in a FrameLayout; the layout renders everything, and
 * setViewModel only hands the view model to the generated binding.
 */
package com.meituan.phoenix.product.detail.owner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.OwnerInfoViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerInfoView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private OwnerInfoViewBinding binding;

    public OwnerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout as this view's child, so no addView
        // call is needed.
        binding = (OwnerInfoViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_owner_info, this, true);
    }

    public void setViewModel(OwnerInfoViewModel model) {
        // When a patch redirect reports support for id 27320 the call is dispatched to it and the
        // binding is left untouched.
        if (PatchProxy.isSupport(new Object[]{model}, this, patchRedirect, false, 27320, new Class[]{OwnerInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, patchRedirect, false, 27320, new Class[]{OwnerInfoViewModel.class}, Void.TYPE);
            return;
        }
        this.binding.setViewModel(model);
    }
}
