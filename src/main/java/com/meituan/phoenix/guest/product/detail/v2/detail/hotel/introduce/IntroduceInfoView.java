/*
 * Custom FrameLayout that inflates the introduction layout through data binding and passes an
 * IntroduceInfoViewModel to it. The constructor must complete its normal branch before
 * setViewModel is called, because that is where introduceBinding is assigned. Each method checks
 * PatchProxy against introduceViewRedirect and runs a registered replacement instead of its own
 * body.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.hotel.introduce;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewProductDetailIntroduceBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntroduceInfoView extends FrameLayout {
    public static ChangeQuickRedirect introduceViewRedirect;

    private PhxViewProductDetailIntroduceBinding introduceBinding;

    public IntroduceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, introduceViewRedirect, false, "37468a980648238ebbb7d3bc237eeec1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, introduceViewRedirect, false, "37468a980648238ebbb7d3bc237eeec1", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // attachToRoot true adds the inflated layout under this view rather than leaving it
            // detached.
            introduceBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_introduce, this, true);
        }
    }

    public void setViewModel(IntroduceInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, introduceViewRedirect, false, "1d3bb8c9a9f086bd3e60e408a3ab8c44", 4611686018427387904L, new Class[]{IntroduceInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, introduceViewRedirect, false, "1d3bb8c9a9f086bd3e60e408a3ab8c44", new Class[]{IntroduceInfoViewModel.class}, void.class);
        } else {
            // A second call swaps the model the layout reads; the binding holds one model at a
            // time.
            introduceBinding.setViewModel(viewModel);
        }
    }
}
