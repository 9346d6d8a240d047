/*
 * Click listener that bindViews sets on the right button of RealNameDialog when there are two or
 * more buttons. Each tap goes to RealNameDialog.onSecondButtonClick, which checks the action of
 * the list's second entry.
 */
package com.meituan.android.pay.hellodialog;

import android.view.View;

import java.util.List;

public final class SecondButtonClickListener implements View.OnClickListener {

    public final RealNameDialog dialog;
    public final List buttons;

    public SecondButtonClickListener(final RealNameDialog dialog, final List buttons) {
        this.dialog = dialog;
        this.buttons = buttons;
    }

    public static View.OnClickListener create(final RealNameDialog dialog, final List buttons) {
        return new SecondButtonClickListener(dialog, buttons);
    }

    @Override
    public void onClick(final View view) {
        RealNameDialog.onSecondButtonClick(dialog, buttons, view);
    }
}
