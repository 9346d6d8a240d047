/*
 * Inflates the product-detail notice layout into this frame with data binding and connects a
 * NoticeViewModel to it. The constructor builds the binding once. setViewModel then writes this
 * view into the model's noticeView field before handing the model to the binding, so the model can
 * refer back to the view that shows it.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.notice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.NoticeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeView extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private NoticeBinding binding;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the Robust redirect reports a patch for this constructor, the patched code runs
        // instead and the inflation below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "f3f170a6d663de26c950809a369d1fb5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "f3f170a6d663de26c950809a369d1fb5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Passing this frame as parent with attach set to true adds the inflated layout as its
        // child; setViewModel relies on the binding created here.
        this.binding = (NoticeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_notice, this, true);
    }

    public void setViewModel(NoticeViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, redirect, false, "f8c08f36a23f2e586fba547ac12d0bf3", 4611686018427387904L, new Class[]{NoticeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, redirect, false, "f8c08f36a23f2e586fba547ac12d0bf3", new Class[]{NoticeViewModel.class}, Void.TYPE);
            return;
        }
        // viewModel must be non-null, because its field is written before anything else.
        viewModel.noticeView = this;
        this.binding.setViewModel(viewModel);
    }
}
