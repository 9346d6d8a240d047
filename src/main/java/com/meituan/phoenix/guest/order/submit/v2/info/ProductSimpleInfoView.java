/*
 * FrameLayout that shows the product summary on the order-submit screen by inflating a data-bound
 * layout into itself and then receiving a ProductInfoViewModel for that binding. The constructor
 * must run before setViewModel, because setViewModel writes through the binding the constructor
 * stores. In each method, PatchProxy.isSupport decides first whether the call is handed to
 * PatchProxy.accessDispatch, in which case nothing after it in that method runs.
 */
package com.meituan.phoenix.guest.order.submit.v2.info;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductSimpleInfoView extends FrameLayout {

    /**
     * Static and shared by all instances; PatchProxy reads it to check whether a method of this
     * class is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductInfoBinding binding;

    public ProductSimpleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "257f9c34bee0bffdc6500ae6b23c0c7b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "257f9c34bee0bffdc6500ae6b23c0c7b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this and true attaches the inflated layout as this FrameLayout's child and
        // yields the generated binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_product_info,
                this, true);
    }

    public void setViewModel(ProductInfoViewModel viewModel){
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "dcbd32f3444a3a372db4d30132019091", 4611686018427387904L, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "dcbd32f3444a3a372db4d30132019091", new Class[]{ProductInfoViewModel.class}, Void.TYPE);
        } else {
            // From here on, the layout's binding expressions draw their values from the given view
            // model.
            binding.setViewModel(viewModel);
        }
    }
}
