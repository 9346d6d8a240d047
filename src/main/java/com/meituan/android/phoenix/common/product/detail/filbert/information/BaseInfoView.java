/*
 * A FrameLayout that inflates a data-binding layout into itself when constructed and later hands
 * an InformationViewModel to that binding. Both the constructor and the setter first ask
 * PatchProxy whether a replacement body applies, and run their own code only when it does not. The
 * binding is assigned only in the constructor's own path, so setViewModel depends on that path
 * having run.
 */
package com.meituan.android.phoenix.common.product.detail.filbert.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.BaseInfoV2Binding;
import com.meituan.android.phoenix.common.product.detail.general.v2.information.InformationViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    /**
     * One static value shared by all instances, passed to PatchProxy on every guarded call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseInfoV2Binding binding;

    public BaseInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Robust hot-patch hook: runs the patched body instead when a patch is installed
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a71113955273be4085342b248f430c94",
                4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a71113955273be4085342b248f430c94",
                    new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // With attachToRoot set to true, the inflated layout becomes a child of this view, and
            // the returned binding is kept for setViewModel.
            this.binding = (BaseInfoV2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_filbert_base_info_v2, this, true);
        }
    }

    public void setViewModel(InformationViewModel viewModel) {
        // When this check matches, the dispatched body replaces the setter and the binding is not
        // touched here.
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "225d5205f9f4eeb1f601b61e221bde65",
                4611686018427387904L, new Class[]{InformationViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "225d5205f9f4eeb1f601b61e221bde65",
                    new Class[]{InformationViewModel.class}, void.class);
        } else {
            // The model goes to the binding unchanged, so the layout's expressions read their data
            // from it.
            this.binding.setViewModel(viewModel);
        }
    }
}
