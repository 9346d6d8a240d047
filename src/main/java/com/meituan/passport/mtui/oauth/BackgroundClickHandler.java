/*
 * Dismisses the dialog it was made for, allowing state loss so the dismissal also works after the
 * activity has saved its state. create is the only way to get an instance.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

/**
 * A tap outside the rows closes the dialog.
 */
final class BackgroundClickHandler implements View.OnClickListener {
    private final OAuthDialogFragment dialog;

    private BackgroundClickHandler(OAuthDialogFragment dialog) {
        this.dialog = dialog;
    }

    static View.OnClickListener create(OAuthDialogFragment dialog) {
        return new BackgroundClickHandler(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
