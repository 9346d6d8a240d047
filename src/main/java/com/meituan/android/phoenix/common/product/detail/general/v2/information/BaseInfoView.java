/*
 * Shows the product detail's basic information block, a data-bound layout inflated into this
 * FrameLayout when the view is built. setViewModel passes an InformationViewModel to the generated
 * binding, which fills the views. That setter needs the binding created in the constructor.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.PhxViewProductDetailBaseInfoV2Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    /**
     * Read by each PatchProxy.isSupport call in this class; a reported redirect sends the call to
     * accessDispatch instead of the body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private PhxViewProductDetailBaseInfoV2Binding binding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "6a75b31fe8a301acda6dd560ccf7ff86", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "6a75b31fe8a301acda6dd560ccf7ff86", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // The layout is attached to this view at once, so binding holds views that are already
            // children of this FrameLayout.
            this.binding = (PhxViewProductDetailBaseInfoV2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_base_info_v2, this, true);
        }
    }

    /**
     * Only forwards the model to the binding; every displayed value comes from the layout's
     * bindings to this model.
     */
    public void setViewModel(InformationViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, "ee175a9ce34dfc12e36c86c0c909d542", 4611686018427387904L, new Class[]{InformationViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, "ee175a9ce34dfc12e36c86c0c909d542", new Class[]{InformationViewModel.class}, Void.TYPE);
            return;
        }
        this.binding.setViewModel(viewModel);
    }
}
