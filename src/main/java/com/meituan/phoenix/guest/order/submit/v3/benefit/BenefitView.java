/*
 * A frame layout that inflates the benefit section into itself through data binding and renders
 * the BenefitViewModel a caller supplies. setViewModel writes to the binding the constructor
 * creates, so the constructor must complete first. Both methods let PatchProxy take the call
 * before running their own body.
 */
package com.meituan.phoenix.guest.order.submit.v3.benefit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewSubmitOrderBenefitV3Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BenefitView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;

    private PhxViewSubmitOrderBenefitV3Binding binding;

    /**
     * The two-argument constructor is the one the layout inflater calls when this view is declared
     * in XML.
     */
    public BenefitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "131e38f038a7089c5cb3ce237049f3c5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "131e38f038a7089c5cb3ce237049f3c5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With attachToParent set to true, the inflated layout is added as this view's child,
            // so no addView call is needed.
            this.binding = (PhxViewSubmitOrderBenefitV3Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_benefit_v3, this, true);
        }
    }

    public void setViewModel(BenefitViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "d35339bd98816a1350e3d4dad9efacc0", 4611686018427387904L, new Class[]{BenefitViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "d35339bd98816a1350e3d4dad9efacc0", new Class[]{BenefitViewModel.class}, Void.TYPE);
        } else {
            // Passing a new view model replaces the earlier one; the layout's binding expressions
            // read their values from whichever was set last.
            this.binding.setViewModel(viewModel);
        }
    }
}
