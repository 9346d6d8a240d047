package com.meituan.android.pay.hellodialog;

import android.view.View;

/**
 * Listener for the only button of a dialog without two actions; it passes the click to
 * RealNameDialog.onRightButtonClick.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final RealNameDialog dialog;

    public CloseClickListener(final RealNameDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final RealNameDialog dialog) {
        return new CloseClickListener(dialog);
    }

    @Override
    public void onClick(final View view) {
        RealNameDialog.onRightButtonClick(dialog, view);
    }
}
