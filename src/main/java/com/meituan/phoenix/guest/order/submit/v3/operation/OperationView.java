/*
 * Linear layout for the operation section of order submission: its constructor inflates a
 * data-binding layout as children of this view, and setViewModel passes an OperationViewModel to
 * the kept binding. binding is written once, in the constructor, and read only by setViewModel, so
 * the model can be set only after construction has inflated.
 */
package com.meituan.phoenix.guest.order.submit.v3.operation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.OperationBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OperationView extends LinearLayout {
    /**
     * Checked by PatchProxy before each method body; a reported replacement is dispatched instead
     * and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OperationBinding binding;

    public OperationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Returning here skips the inflation, which leaves binding null.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3465023a383289b165cbb1b057f702ac", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3465023a383289b165cbb1b057f702ac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this as parent with attachToRoot true adds the inflated views straight into the
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_submit_order_operation_v3, this, true);
    }

    public void setViewModel(OperationViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "83e058d4c3e21be5d61ad8a93704bfdd", 4611686018427387904L, new Class[]{OperationViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "83e058d4c3e21be5d61ad8a93704bfdd", new Class[]{OperationViewModel.class}, Void.TYPE);
            return;
        }
        // Each call replaces the model the binding reads from, on the same views.
        binding.setViewModel(viewModel);
    }
}
