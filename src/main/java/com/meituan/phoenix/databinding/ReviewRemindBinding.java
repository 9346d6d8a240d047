/*
 * Shows a reminder's sent state on its send button. setVariable takes the RemindViewModel for
 * variable 1, wires the button's click to it and asks for a rebind. executeBindings then watches
 * the model's sent flag. Each change to that flag disables the button and swaps its text to the
 * sent string, so setVariable must come first: executeBindings reads the model stored there.
 */
package com.meituan.phoenix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.view.PhxEditView;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.review.reviewsuccess.RemindViewModel;

/**
 * Binding of layout view_review_success_remind_comment (variable 1: the reminder): the reminder's
 * text field and the send button, which says once it was sent.
 */
public class ReviewRemindBinding extends ViewDataBinding {
    public final PhxEditView editView;
    public final TextView sendButton;
    private RemindViewModel viewModel;

    public ReviewRemindBinding(View root) {
        super(root);
        editView = root.findViewById(R.id.phx_edit_text);
        sendButton = root.findViewById(R.id.tv_remind_send);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false, so the caller learns that this binding does
        // not hold it.
        if (variableId != 1) {
            return false;
        }
        viewModel = (RemindViewModel) value;
        sendButton.setOnClickListener(v -> viewModel.onRemindClick());
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.sent);
        sendButton.setEnabled(!viewModel.sent.get());
        sendButton.setText(viewModel.sent.get() ? R.string.phx_review_success_remind_sent : R.string.phx_review_success_remind_send);
    }
}
