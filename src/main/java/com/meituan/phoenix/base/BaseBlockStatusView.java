/*
 * Wraps a data-bound block error/status layout in a FrameLayout and shows or hides it according to
 * a BlockViewModel's status. The constructor inflates and attaches the layout. setViewModel sets
 * visibility once from the current status, then registers a callback that repeats the same check
 * on each later change, and finally hands the model to the binding. The view is GONE while the
 * status is NORMAL and VISIBLE for any other status.
 */
package com.meituan.phoenix.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.BlockErrorStatusBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 状态显示View
 */
public class BaseBlockStatusView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with attachToParent set to true, so the inflated layout is
     * already a child of this view and the field is non-null once construction ends.
     */
    BlockErrorStatusBinding binding;

    public BaseBlockStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (BlockErrorStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_block_error_status, this, true);

    }

    public BlockErrorStatusBinding getBinding() {
        return binding;
    }

    public void setViewModel(final BlockStatus.BlockViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 24509, new Class[]{BlockStatus.BlockViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 24509, new Class[]{BlockStatus.BlockViewModel.class}, Void.TYPE);
            return;
        }
        // A null model is ignored, so visibility, callbacks and the binding all stay as they were.
        if (viewModel != null) {
            if (viewModel.status.b() == BlockStatus.BlockViewModel.Status.NORMAL) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            // Each call registers another callback on the model's status, and that callback
            // applies the same NORMAL-means-GONE rule whenever the status changes.
            viewModel.status.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int propertyId) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, 24504, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, quickRedirect, false, 24504, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    if (viewModel.status.b() == BlockStatus.BlockViewModel.Status.NORMAL) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                }
            });
            binding.setViewModel(viewModel);
        }
    }
}
