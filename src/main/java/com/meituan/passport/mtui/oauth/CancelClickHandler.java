/*
 * Click listener for a dialog's cancel button: each tap closes the given OAuthDialogFragment, with
 * state loss allowed so the close still works after the host saved its state.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

/**
 * The cancel button closes the dialog without a choice.
 */
final class CancelClickHandler implements View.OnClickListener {
    private final OAuthDialogFragment dialog;

    private CancelClickHandler(OAuthDialogFragment dialog) {
        this.dialog = dialog;
    }

    static View.OnClickListener create(OAuthDialogFragment dialog) {
        return new CancelClickHandler(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
