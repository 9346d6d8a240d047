package com.meituan.android.uitool.biz.mock.view;

import android.view.View;

/**
 * A callback which invokes {@code MockSuccessDialog}'s positive button handler and allows
 * the dialog to dismiss itself.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final MockSuccessDialog dialog;

    /**
     * Holds the dialog for as long as the button keeps this listener.
     */
    public PositiveClickListener(MockSuccessDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MockSuccessDialog dialog) {
        return new PositiveClickListener(dialog);
    }

    /**
     * Forwards to onPositiveClick, which reports the current check state to the callback and then
     * dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        MockSuccessDialog.onPositiveClick(dialog, view);
    }
}
