/*
 * Shows the host's message from a HostMessageViewModel. setViewModel stores the model and requests
 * a rebind. executeBindings registers the message field in slot 0 and copies it into the text
 * view, so each later change refreshes the text.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.message.HostMessageViewModel;

/** Binding of layout view_host_message: the host's message. */
public class HostMessageBinding extends ViewDataBinding {
    public final TextView messageView;
    private HostMessageViewModel viewModel;

    public HostMessageBinding(View root) {
        super(root);
        messageView = root.findViewById(R.id.tv_host_message);
    }

    public void setViewModel(HostMessageViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.message);
        messageView.setText(viewModel.message.get());
    }
}
