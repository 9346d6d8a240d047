/*
 * Renders the product info section of the journey detail. The constructor inflates a data-bound
 * layout into this FrameLayout, and setViewModel hands a ProductInfoViewModel to the resulting
 * binding so the layout can show its values. Each method checks PatchProxy first and skips its own
 * body whenever PatchProxy.isSupport returns true.
 */
package com.meituan.phoenix.guest.journey.detail.productinfo;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.ProductInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductInfoView extends FrameLayout {

    /**
     * Static patch hook; each PatchProxy call in this class passes it along with the method's
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the generated binding for view_journey_detail_base_info; stays null if the
     * constructor's redirect branch ran instead.
     */
    private ProductInfoBinding binding;

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4c5e7880131fb22cf3f720086508dc85", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4c5e7880131fb22cf3f720086508dc85", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // attachToRoot is true, so the inflated layout is added as this view's child at once.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_base_info, this, true);
        }
    }

    public void setViewModel(ProductInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "a6a1e2cd9fb225ce5d3147d104ebbcd8", 4611686018427387904L, new Class[]{ProductInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "a6a1e2cd9fb225ce5d3147d104ebbcd8", new Class[]{ProductInfoViewModel.class}, Void.TYPE);
        } else {
            // Replaces any model set earlier; the layout's expressions read from the new one.
            binding.setViewModel(viewModel);
        }
    }

}
