/*
 * Shows the check-in information block of the order form and fans one view model out to its
 * children. setViewModel stores the parent model on the binding, then passes its date, guest and
 * cost sub-models to the matching child views, which bind their own layouts; the cost view in turn
 * feeds the discount view. As in the sibling views, a patch proxy may take over either method.
 */
package com.meituan.phoenix.guest.order.submit.v3.info;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.CheckInInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckInInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private CheckInInfoBinding binding;

    public CheckInInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "1d927a125e8804d1e65c2e221bee3ad0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "1d927a125e8804d1e65c2e221bee3ad0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_check_in_info_v3, this, true);
        }
    }

    public void setViewModel(CheckInInfoViewModel checkInInfoViewModel) {
        if (PatchProxy.isSupport(new Object[]{checkInInfoViewModel}, this, quickRedirect, false, "1383b693800efb5e21bc5e0f5d1f4613", 4611686018427387904L, new Class[]{CheckInInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkInInfoViewModel}, this, quickRedirect, false, "1383b693800efb5e21bc5e0f5d1f4613", new Class[]{CheckInInfoViewModel.class}, Void.TYPE);
            // Returning here skips the local binding, so the patched code alone handles the call.
            return;
        }
        // Each child below reads a field of this same model, so a null model throws at the first
        // of them.
        binding.viewModel = checkInInfoViewModel;
        binding.dateView.setViewModel(checkInInfoViewModel.dateViewModel);
        binding.guestView.setViewModel(checkInInfoViewModel.guestViewModel);
        binding.costView.setViewModel(checkInInfoViewModel.costViewModel);
    }
}
