/*
 * FrameLayout for the booking-policy section of order submission. The constructor inflates a
 * data-bound layout into itself and makes the policyText view respond to taps on links.
 * setViewModel then gives a PolicyInfoViewModel to that binding, which supplies the text. Each
 * method first checks PatchProxy.isSupport and, on true, passes the call to
 * PatchProxy.accessDispatch without running the rest.
 */
package com.meituan.phoenix.guest.order.submit.v2.policy;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.databinding.PolicyBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PolicyInfoView extends FrameLayout {
    /**
     * Static and shared across instances; PatchProxy reads it to see whether this class's methods
     * are redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PolicyBinding binding;

    public PolicyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "537a46d32d3bdc398a40246c7e36c3f0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "537a46d32d3bdc398a40246c7e36c3f0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // With attachToRoot true, the policy layout is added under this view, and its binding
        // gives direct access to policyText.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_policy,
                this, true);
        // Without LinkMovementMethod, clickable spans in the policy text would be drawn but would
        // not react to taps.
        binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setViewModel(PolicyInfoViewModel viewModel){
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "d55f6dd7d61f1a2e0c3732c6a6ce1553", 4611686018427387904L, new Class[]{PolicyInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "d55f6dd7d61f1a2e0c3732c6a6ce1553", new Class[]{PolicyInfoViewModel.class}, Void.TYPE);
        } else {
            // The policy text and other bound values come from this model through the layout's
            // expressions.
            binding.setViewModel(viewModel);
        }
    }
}
