/*
 * Presents the room section of the order detail screen. The constructor inflates a data-binding
 * layout into this frame, and setViewModel later supplies a ProductInfoViewModel for the layout's
 * expressions to display. The binding kept from the constructor is the only state shared by the
 * two methods, so the view model can only be set after a constructor run that reached the inflate
 * call.
 */
package com.meituan.phoenix.host.order.detail.product;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情房间模块
 */

public class ProductInfoView extends FrameLayout {

    /**
     * Static hook shared across instances. A call is redirected to accessDispatch, skipping the
     * body below it, whenever PatchProxy.isSupport returns true for it.
     */
    public static ChangeQuickRedirect changeRedirect;
    private ProductInfoBinding binding;

    public ProductInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "a1168d21c343598eddfd764f4a32f13f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "a1168d21c343598eddfd764f4a32f13f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Attaching to this frame as the root puts the inflated layout inside it. The binding
            // field is only assigned on this branch.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_product_info, this, true);
        }
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeRedirect, false, "b892274f8bd756f3b899c9d6bd8bb5dd", 4611686018427387904L, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeRedirect, false, "b892274f8bd756f3b899c9d6bd8bb5dd", new Class[]{ProductInfoViewModel.class}, Void.TYPE);
            return;
        }
        // Handing the view model to the binding lets the layout read its values during the
        // binding's next rebind pass.
        binding.setViewModel(viewModel);
    }
}
