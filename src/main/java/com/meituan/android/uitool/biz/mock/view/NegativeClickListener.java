package com.meituan.android.uitool.biz.mock.view;

import android.view.View;

/**
 * A callback which invokes {@code MockSuccessDialog}'s negative button handler and allows
 * the dialog to dismiss itself.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final MockSuccessDialog dialog;

    /**
     * Holds the dialog for as long as the button keeps this listener.
     */
    public NegativeClickListener(MockSuccessDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MockSuccessDialog dialog) {
        return new NegativeClickListener(dialog);
    }

    /**
     * Forwards to the dialog's static handler, which runs any callback and then dismisses the
     * dialog.
     */
    @Override
    public void onClick(View view) {
        MockSuccessDialog.onNegativeClick(dialog, view);
    }
}
