/*
 * Shows a block's status layout only while its view model's status is anything other than NORMAL.
 * The constructor inflates the layout into this FrameLayout and keeps the binding. setViewModel
 * then sets visibility from the current status and subscribes to later status changes so
 * visibility follows them. Last, it hands the view model to the binding. Construction must finish
 * before setViewModel is called, because setViewModel writes through binding.
 */
package com.meituan.android.phoenix.atom.base.mvvm.block;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.R;
import com.meituan.android.phoenix.atom.base.mvvm.block.BaseBlock.BlockViewModel;
import com.meituan.android.phoenix.atom.databinding.BlockErrorStatusBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBlockStatusView extends FrameLayout {
    /**
     * Robust hot-patch hook shared by all instances. When PatchProxy.isSupport reports a patch for
     * a method's signature, the call is dispatched to that patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binding for the inflated layout. It stays null if a patch takes over the constructor,
     * because the early return skips the inflate.
     */
    public BlockErrorStatusBinding binding;

    public BaseBlockStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0d94687fd90058cbc629e28449a32da0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0d94687fd90058cbc629e28449a32da0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this as the parent with attach set to true adds the inflated layout as this
        // view's child, so no separate addView call is needed.
        this.binding = (BlockErrorStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.phx_layout_block_error_status, this, true);
    }

    public BlockErrorStatusBinding getBinding() {
        return this.binding;
    }

    public void setViewModel(final BlockViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "f713c081ec210ece45c655db2d1d03ce", 4611686018427387904L, new Class[]{BlockViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "f713c081ec210ece45c655db2d1d03ce", new Class[]{BlockViewModel.class}, Void.TYPE);
        } else if (viewModel != null) {
            // Visibility is set from the current status here because the callback fires only on
            // later changes. For example, a non-NORMAL value that is already set makes the view
            // visible at once.
            if (viewModel.status.get() == BlockViewModel.StatusType.NORMAL) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            // Keeps the view hidden while the block is in its normal state
            viewModel.status.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, "8d69a34324a3af6fef9708d068e0659f", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, "8d69a34324a3af6fef9708d068e0659f", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    } else if (viewModel.status.get() == BlockViewModel.StatusType.NORMAL) {
                        BaseBlockStatusView.this.setVisibility(GONE);
                    } else {
                        BaseBlockStatusView.this.setVisibility(VISIBLE);
                    }
                }
            });
            this.binding.setViewModel(viewModel);
        }
    }
}
