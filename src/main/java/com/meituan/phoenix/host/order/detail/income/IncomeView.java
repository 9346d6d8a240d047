/*
 * Fills the host's income section of the order detail screen. The constructor inflates a
 * data-binding layout into this frame. setViewModel then hands an IncomeViewModel to that binding,
 * whose layout expressions do the rendering. setViewModel reads the binding that the constructor
 * stores, so construction must complete first.
 */
package com.meituan.phoenix.host.order.detail.income;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.IncomeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单详情房东收入模块
 */

public class IncomeView extends FrameLayout {

    /**
     * Static hook shared by all instances. When PatchProxy.isSupport accepts it for a call,
     * accessDispatch handles that call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    private IncomeBinding binding;

    public IncomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "774a4c78ebef80656f6b7333d658d039", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "774a4c78ebef80656f6b7333d658d039", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing this as the parent with attach set to true makes the inflated layout a child
            // of this frame. This branch is the only place binding is assigned.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_host_order_detail_income, this, true);
        }
    }

    public void setViewModel(IncomeViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeRedirect, false, "8b57c2510122bdadb262e2a369a7e31c", 4611686018427387904L, new Class[]{IncomeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeRedirect, false, "8b57c2510122bdadb262e2a369a7e31c", new Class[]{IncomeViewModel.class}, Void.TYPE);
            return;
        }
        // The generated binding schedules its own rebind, so the layout updates on a later frame
        // rather than inside this call.
        binding.setViewModel(viewModel);
    }

}
