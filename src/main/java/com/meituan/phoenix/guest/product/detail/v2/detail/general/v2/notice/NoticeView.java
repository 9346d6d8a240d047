/*
 * Inflates the product-detail notice layout into this FrameLayout through data binding and
 * attaches a NoticeViewModel to it. setViewModel stores this view in the model's noticeView field,
 * so the model can reach the view, and then hands the model to the binding. It depends on the
 * binding that the constructor creates, so it must be called after construction.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.notice;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ProductDetailNoticeBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeView extends FrameLayout {
    /**
     * A static hook read by each PatchProxy check in this class. When isSupport reports a
     * replacement, accessDispatch runs that replacement and the original body returns early.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ProductDetailNoticeBinding binding;

    public NoticeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "19bdf849e9d59cacc251d1728ed356fc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "19bdf849e9d59cacc251d1728ed356fc", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // With attachToRoot set to true, the inflated layout becomes a child of this view. If the
        // patch branch above returns first, binding stays null.
        this.binding = (ProductDetailNoticeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_notice, this, true);
    }

    public void setViewModel(NoticeViewModel noticeViewModel) {
        if (PatchProxy.isSupport(new Object[]{noticeViewModel}, this, patchRedirect, false, "0239630c2e85eb75189a3f55a4649a37", 4611686018427387904L, new Class[]{NoticeViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{noticeViewModel}, this, patchRedirect, false, "0239630c2e85eb75189a3f55a4649a37", new Class[]{NoticeViewModel.class}, Void.TYPE);
            return;
        }
        // A null model throws here, before the binding is touched. Because the back-reference is
        // assigned first, the model already holds this view when the binding receives it.
        noticeViewModel.noticeView = this;
        this.binding.setViewModel(noticeViewModel);
    }
}
