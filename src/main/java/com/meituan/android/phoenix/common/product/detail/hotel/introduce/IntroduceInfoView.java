/*
 * Shows the product introduction layout and feeds it an IntroduceInfoViewModel through data
 * binding. The view keeps no model of its own. The constructor inflates the layout and stores the
 * binding, and setViewModel only forwards the model to that binding, which then drives what is
 * displayed.
 */
package com.meituan.android.phoenix.common.product.detail.hotel.introduce;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.IntroduceInfoViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntroduceInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private IntroduceInfoViewBinding binding;

    public IntroduceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If a patch for this constructor is present on quickRedirect, PatchProxy runs it instead
        // and the normal inflation is not reached.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "bcb0045407d6cb2bea8ad72f760d4229", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "bcb0045407d6cb2bea8ad72f760d4229", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Attaching on inflate places the layout inside this FrameLayout as a child.
        this.binding = (IntroduceInfoViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_introduce, this, true);
    }

    public void setViewModel(IntroduceInfoViewModel introduceInfoViewModel) {
        if (PatchProxy.isSupport(new Object[]{introduceInfoViewModel}, this, quickRedirect, false, "25aa2d2c06720c7c9b4e69afe497a5b6", 4611686018427387904L, new Class[]{IntroduceInfoViewModel.class}, Void.TYPE)) {
            // A patched setViewModel bypasses the binding update below.
            PatchProxy.accessDispatch(new Object[]{introduceInfoViewModel}, this, quickRedirect, false, "25aa2d2c06720c7c9b4e69afe497a5b6", new Class[]{IntroduceInfoViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(introduceInfoViewModel);
        }
    }
}
