/*
 * Policy section that starts collapsed and can be expanded once. The constructor inflates the
 * data-binding layout into this view and wires the expand button to the static showFullPolicy,
 * which makes the policy text multi-line and link-aware and removes the button. setViewModel
 * supplies the PolicyInfoViewModel the layout reads; expanding touches only view properties, not
 * the model, and nothing shown here collapses the text again.
 */
package com.meituan.phoenix.guest.order.submit.v3.policy;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PolicyInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PolicyInfoView extends FrameLayout {
    /**
     * Consulted by PatchProxy at the start of each method, including the static one; a reported
     * replacement runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PolicyInfoBinding binding;

    public PolicyInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // When this returns early, neither the inflation nor the click wiring below happens.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a4ca1ce69c67d9025536b5c8ea3b7c2e", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a4ca1ce69c67d9025536b5c8ea3b7c2e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_submit_order_policy_v3, this, true);

        // The lambda passes this explicitly, because showFullPolicy is static and reaches the
        // binding only through its first parameter; the clicked view is forwarded just for the
        // patch check.
        binding.expandButton.setOnClickListener(v -> showFullPolicy(this, v));
    }

    // Hides the expand button and shows the whole policy text with clickable links.
    public static void showFullPolicy(PolicyInfoView view, View v) {
        // The given view stands in as the receiver for the patch check, so a replacement runs
        // against that instance even though the method is static.
        if (PatchProxy.isSupport(new Object[]{v}, view, changeQuickRedirect, false, "2866eb63e7e2ad200a5fae2cb843da9f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, view, changeQuickRedirect, false, "2866eb63e7e2ad200a5fae2cb843da9f", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // GONE also removes the button from layout, so it takes no space once the text is
        // expanded.
        view.binding.expandButton.setVisibility(View.GONE);

        // Turning single-line mode off lets the text wrap to its full length instead of being cut
        // to one line.
        view.binding.policyText.setSingleLine(false);
        // Without a movement method, link spans in the text would show but not react to taps.
        view.binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setViewModel(PolicyInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "20331d5b53b1f85110f16f54c74ec2b8", 4611686018427387904L, new Class[]{PolicyInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "20331d5b53b1f85110f16f54c74ec2b8", new Class[]{PolicyInfoViewModel.class}, Void.TYPE);
            return;
        }
        binding.setViewModel(viewModel);
    }
}
