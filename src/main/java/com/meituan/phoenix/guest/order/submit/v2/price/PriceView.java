/*
 * LinearLayout for the price section of order submission: it inflates its data-bound layout into
 * itself and takes a PriceViewModel whose values the binding shows. Because setViewModel writes
 * through the binding the constructor stores, the view must be constructed before a model is set.
 * Each method starts with PatchProxy.isSupport, and a true result sends the call to
 * PatchProxy.accessDispatch instead of the local body.
 */
package com.meituan.phoenix.guest.order.submit.v2.price;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meituan.phoenix.guest.databinding.PriceBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PriceView extends LinearLayout {
    /**
     * Static, so all instances share it; PatchProxy reads it to decide whether a method call is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PriceBinding binding;

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ddb8efa6d04d56a6766d1a772a8439d5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ddb8efa6d04d56a6766d1a772a8439d5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The layout is inflated directly under this LinearLayout because this is passed as root
        // with attachToRoot true.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_price,
                this, true);
    }

    public void setViewModel(PriceViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "20c8199274cb459a432aeeb9843a5f0b", 4611686018427387904L, new Class[]{PriceViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "20c8199274cb459a432aeeb9843a5f0b", new Class[]{PriceViewModel.class}, Void.TYPE);
        } else {
            // Handing the model to the binding lets the price layout's expressions read their
            // values from it.
            binding.setViewModel(viewModel);
        }
    }
}
