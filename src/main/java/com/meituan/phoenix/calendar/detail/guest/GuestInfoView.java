/*
 * Wraps the guest-info layout in a FrameLayout. The constructor inflates the layout through data
 * binding and attaches it as this view's child. setViewModel then hands a GuestInfoViewModel to
 * the generated binding, so the layout's expressions read their values from it. setViewModel
 * relies on the binding field, which is only assigned in the constructor.
 */
package com.meituan.phoenix.calendar.detail.guest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.GuestInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestInfoView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuestInfoBinding binding;

    public GuestInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing true as attachToParent puts the inflated layout directly under this FrameLayout,
        // so no separate addView call is needed.
        binding = (GuestInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_host_order_detail_guest_info, this, true);

    }

    public void setViewModel(final GuestInfoViewModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 22821, new Class[]{GuestInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 22821, new Class[]{GuestInfoViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(model);
        }
    }
}
