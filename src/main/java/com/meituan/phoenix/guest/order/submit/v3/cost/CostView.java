/*
 * Shows the cost section of the order form: the constructor inflates its data-binding layout into
 * this frame, and setViewModel binds a cost view model to it and hands that model's discount part
 * to the nested discount view. Each method first asks the patch proxy whether a replacement is
 * installed; if one is, the call is dispatched there and the local body is skipped.
 */
package com.meituan.phoenix.guest.order.submit.v3.cost;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.SubmitOrderCostBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CostView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private SubmitOrderCostBinding binding;

    public CostView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "3e327edb38ad143a70ae9028d638e197", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "3e327edb38ad143a70ae9028d638e197", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing this view as parent with attachToRoot true adds the inflated layout as a
            // child right away.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_cost_v3, this, true);
        }
    }

    public void setViewModel(CostViewModel costViewModel) {
        if (PatchProxy.isSupport(new Object[]{costViewModel}, this, quickRedirect, false, "d526e98321ccd83d7dbdabbcf314276a", 4611686018427387904L, new Class[]{CostViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{costViewModel}, this, quickRedirect, false, "d526e98321ccd83d7dbdabbcf314276a", new Class[]{CostViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(costViewModel);
            // A null costViewModel would throw here when its discountViewModel field is read.
            binding.discountView.setViewModel(costViewModel.discountViewModel);
        }
    }
}
