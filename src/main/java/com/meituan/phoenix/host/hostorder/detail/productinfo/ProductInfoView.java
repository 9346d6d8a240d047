/*
 * Custom FrameLayout for the order-detail product section. It inflates
 * view_host_order_detail_base_info into itself through data binding and gives a
 * ProductInfoViewModel to the generated ProductInfoBinding, so the layout reads its values from
 * that model. The constructor has to create the binding before setViewModel can forward anything.
 */
package com.meituan.phoenix.host.hostorder.detail.productinfo;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.ResourceIds;
import com.meituan.phoenix.host.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductInfoView extends FrameLayout {
    /**
     * Static hook shared by the class. PatchProxy.isSupport receives it in every method, and a
     * true result routes the call to accessDispatch instead of the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductInfoBinding binding;

    public ProductInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ecdad4cd65fd9af07d416042ac7a4882", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ecdad4cd65fd9af07d416042ac7a4882", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With attachToRoot true, the inflated view is added under this FrameLayout. The
            // binding is kept for setViewModel.
            this.binding = (ProductInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.Layout2.view_host_order_detail_base_info, this, true);
        }
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "de4d6f2f8ddaef046da40a97e2fd2a09", 4611686018427387904L, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "de4d6f2f8ddaef046da40a97e2fd2a09", new Class[]{ProductInfoViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(viewModel);
        }
    }
}
