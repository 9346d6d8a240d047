/*
 * Shows the host's message block. The constructor inflates the layout into this frame with data
 * binding and stores the generated binding in a public field, and setViewModel passes a
 * HostMessageViewModel to that binding so the layout reads its values from it.
 */
package com.meituan.phoenix.guest.journey.detail.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.HostMessageBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HostMessageView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    public HostMessageBinding binding;

    public HostMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a redirect for this constructor, the call is dispatched through
        // accessDispatch and nothing is inflated, so binding stays null; setViewModel relies on it
        // being set.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "09840ef04a76374232674866fa11f63b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "09840ef04a76374232674866fa11f63b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Passing true attaches the inflated layout to this frame as its child.
            this.binding = (HostMessageBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_host_message, this, true);
        }
    }

    public void setViewModel(HostMessageViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "20c048d6c253283582e2f40624208c85", 4611686018427387904L, new Class[]{HostMessageViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "20c048d6c253283582e2f40624208c85", new Class[]{HostMessageViewModel.class}, Void.TYPE);
        } else {
            this.binding.setViewModel(viewModel);
        }
    }
}
