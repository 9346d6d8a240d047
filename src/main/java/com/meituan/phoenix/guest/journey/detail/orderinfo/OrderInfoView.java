/*
 * Renders the order info section of the journey detail. The constructor inflates the layout
 * through data binding and keeps the generated binding. setViewModel then gives that binding an
 * OrderInfoViewModel, which fills the views. Each method first asks PatchProxy whether to dispatch
 * elsewhere, and runs its own body only when it should not.
 */
package com.meituan.phoenix.guest.journey.detail.orderinfo;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.OrderInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A view that shows the order info section of the journey detail.
 */
public class OrderInfoView extends FrameLayout {

    /**
     * Static, so all instances share it; every PatchProxy.isSupport check below reads it before
     * deciding whether to dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the constructor's normal branch inflates the layout, so setViewModel depends on
     * that branch having run.
     */
    private OrderInfoBinding binding;

    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5946dee85b1365ca8d4c3699ea8eb9c5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5946dee85b1365ca8d4c3699ea8eb9c5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With attachToRoot true, view_journey_detail_order_info becomes a child of this
            // FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_journey_detail_order_info, this, true);
        }
    }

    public void setViewModel(OrderInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "b1347ccd482c4c37351198f6ca909cc4", 4611686018427387904L, new Class[]{OrderInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "b1347ccd482c4c37351198f6ca909cc4", new Class[]{OrderInfoViewModel.class}, Void.TYPE);
        } else {
            // The layout's binding expressions read from this model from now on; a later call
            // swaps in the new model.
            binding.setViewModel(viewModel);
        }
    }
}
