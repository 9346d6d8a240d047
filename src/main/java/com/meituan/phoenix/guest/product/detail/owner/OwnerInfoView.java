/*
 * Inflates the product-detail owner layout into itself and passes an owner view model to that
 * layout's data binding. Both steps can be taken over by PatchProxy dispatch through
 * patchRedirect.
 */
package com.meituan.phoenix.guest.product.detail.owner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ViewProductDetailOwnerInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerInfoView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;

    private ViewProductDetailOwnerInfoBinding binding;

    public OwnerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "94ce605b9055daa22bcd058afb04fdfa", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "94ce605b9055daa22bcd058afb04fdfa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Inflates with attachToRoot true, which makes the layout a child of this view. The
            // binding is kept so that setViewModel can reach it.
            binding = (ViewProductDetailOwnerInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_owner_info, this, true);
        }
    }

    public void setViewModel(OwnerViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "57912c9cd493f26df11faa4db7caf265", 4611686018427387904L, new Class[]{OwnerViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "57912c9cd493f26df11faa4db7caf265", new Class[]{OwnerViewModel.class}, Void.TYPE);
        } else {
            // The layout's own binding expressions read from the view model once it is set here;
            // nothing else in this class uses the view model.
            binding.setViewModel(viewModel);
        }
    }
}
