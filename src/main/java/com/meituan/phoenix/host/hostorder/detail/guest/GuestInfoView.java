/*
 * Custom FrameLayout for the order-detail guest info section. It inflates its layout into itself
 * through data binding and passes a GuestInfoViewModel to the generated binding, so the layout's
 * bound expressions read their values from that model. The constructor must take its normal path
 * before setViewModel is called, because setViewModel writes through the binding that the
 * constructor creates.
 */
package com.meituan.phoenix.host.hostorder.detail.guest;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.host.ResourceIds;
import com.meituan.phoenix.host.databinding.GuestInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestInfoView extends FrameLayout {
    /**
     * Static hook shared by all instances. Each method passes it to PatchProxy.isSupport; when
     * that returns true, the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuestInfoBinding binding;

    public GuestInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "12723f063717a193303e107a4e2b0456", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "12723f063717a193303e107a4e2b0456", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // With attach-to-root set to true, the inflated layout becomes this view's child, and
            // only the typed binding is kept for later use.
            this.binding = (GuestInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.Layout2.view_host_order_detail_guest_info, this, true);
        }
    }

    public void setViewModel(GuestInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "f50cc871c44d35ecb32dd06fa6a43d1e", 4611686018427387904L, new Class[]{GuestInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "f50cc871c44d35ecb32dd06fa6a43d1e", new Class[]{GuestInfoViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(viewModel);
        }
    }
}
