/*
 * Renders the owner info section as a FrameLayout whose content comes from a data-bound layout.
 * The constructor inflates it and keeps the binding, and setViewModel later passes an
 * OwnerInfoViewModel to that binding. Both methods run their own body only when
 * PatchProxy.isSupport returns false; otherwise PatchProxy.accessDispatch handles the call.
 */
package com.meituan.phoenix.guest.journey.detail.owner;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.OwnerInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerInfoView extends FrameLayout {

    /**
     * Static hook shared by all instances and read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor's normal branch; setViewModel dereferences it, so it must
     * be set first.
     */
    private OwnerInfoBinding binding;

    public OwnerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bed05d7b16ca4c3dd728c5603e4f7b71", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bed05d7b16ca4c3dd728c5603e4f7b71", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Inflates view_product_detail_owner_info attached to this view, so no separate
            // addView call is needed.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_owner_info, this, true);
        }
    }

    public void setViewModel(OwnerInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "c04ac94cf6fd07b560fcb86c5da89c9d", 4611686018427387904L, new Class[]{OwnerInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "c04ac94cf6fd07b560fcb86c5da89c9d", new Class[]{OwnerInfoViewModel.class}, Void.TYPE);
        } else {
            // Binding expressions in the layout now read the given model.
            binding.setViewModel(viewModel);
        }
    }

}
