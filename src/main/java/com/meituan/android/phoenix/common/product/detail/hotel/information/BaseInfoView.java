/*
 * Wraps the base-information layout in a FrameLayout and connects it to a BaseInfoViewModel
 * through data binding. The constructor inflates the layout and keeps the generated binding.
 * setViewModel later pushes the model into that binding, so the layout's bound expressions read
 * their values from that model.
 */
package com.meituan.android.phoenix.common.product.detail.hotel.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.BaseInfoViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private BaseInfoViewBinding binding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A patch registered on quickRedirect takes over the constructor here, and the early
        // return leaves binding unset in that case.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "e75b2717838f040fc17f5ccae7b0b40b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "e75b2717838f040fc17f5ccae7b0b40b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The third and fourth arguments attach the inflated layout directly under this
        // FrameLayout.
        this.binding = (BaseInfoViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_dist_product_detail_base_info, this, true);
    }

    public void setViewModel(BaseInfoViewModel baseInfoViewModel) {
        if (PatchProxy.isSupport(new Object[]{baseInfoViewModel}, this, quickRedirect, false, "b7af312de8de240a2b609b92efcf9194", 4611686018427387904L, new Class[]{BaseInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseInfoViewModel}, this, quickRedirect, false, "b7af312de8de240a2b609b92efcf9194", new Class[]{BaseInfoViewModel.class}, Void.TYPE);
        } else {
            // Each call replaces the model that the binding reads from.
            this.binding.setViewModel(baseInfoViewModel);
        }
    }
}
