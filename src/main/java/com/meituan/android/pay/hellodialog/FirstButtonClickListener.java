/*
 * Click listener for the left button of RealNameDialog. It holds the dialog and the button list
 * and hands each tap to RealNameDialog.onFirstButtonClick, which checks the action of the list's
 * first entry.
 */
package com.meituan.android.pay.hellodialog;

import android.view.View;

import java.util.List;

public final class FirstButtonClickListener implements View.OnClickListener {

    public final RealNameDialog dialog;
    public final List buttons;

    public FirstButtonClickListener(final RealNameDialog dialog, final List buttons) {
        this.dialog = dialog;
        this.buttons = buttons;
    }

    public static View.OnClickListener create(final RealNameDialog dialog, final List buttons) {
        return new FirstButtonClickListener(dialog, buttons);
    }

    @Override
    public void onClick(final View view) {
        RealNameDialog.onFirstButtonClick(dialog, buttons, view);
    }
}
