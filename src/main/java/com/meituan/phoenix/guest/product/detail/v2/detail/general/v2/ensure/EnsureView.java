/*
 * A FrameLayout that inflates the ensure layout through data binding and passes an EnsureViewModel
 * to the generated binding, which fills the layout. Each method first asks PatchProxy whether to
 * dispatch elsewhere, and runs its own body only when it does not.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.ensure;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewProductDetailEnsureV2Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnsureView extends FrameLayout {

    /**
     * Passed to both PatchProxy checks in this class. When a check succeeds, the call goes to
     * accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private PhxViewProductDetailEnsureV2Binding binding;

    public EnsureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "be1af450d1451d71f97e1389d8c7a37e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "be1af450d1451d71f97e1389d8c7a37e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Only this branch creates the binding, so setViewModel relies on the constructor
            // having taken it.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_ensure_v2, this, true);
        }
    }

    public void setViewModel(EnsureViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "619245706bf421794cae8e409980a2c4", 4611686018427387904L, new Class[]{EnsureViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "619245706bf421794cae8e409980a2c4", new Class[]{EnsureViewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(viewModel);
        }
    }
}
