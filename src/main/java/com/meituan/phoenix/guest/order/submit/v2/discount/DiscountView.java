/*
 * Custom RelativeLayout for the order-submit discount section: the constructor inflates its layout
 * into the view through data binding, and setViewModel later gives a DiscountViewModel to the
 * generated binding, which fills in the shown values. setViewModel relies on the binding field
 * that the constructor assigns. Each method first asks PatchProxy whether a redirect is registered
 * and, if so, hands the call to PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.phoenix.guest.order.submit.v2.discount;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.phoenix.guest.databinding.DiscountBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiscountView extends RelativeLayout {
    /**
     * Static, so one value serves every instance; both PatchProxy calls in each method read it to
     * decide whether the method is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiscountBinding binding;

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d9b7ce5680faa91abbf7bac309ea1866", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d9b7ce5680faa91abbf7bac309ea1866", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // With this as parent and attachToRoot true, the inflated layout becomes this view's
        // child, so no addView call is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_discount,
                this, true);
    }

    public void setViewModel(DiscountViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "c446acd49b341e70089e426e3937e3ff", 4611686018427387904L, new Class[]{DiscountViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "c446acd49b341e70089e426e3937e3ff", new Class[]{DiscountViewModel.class}, Void.TYPE);
        } else {
            // The generated binding copies the view model's values into the layout's binding
            // expressions.
            binding.setViewModel(viewModel);
        }
    }
}
