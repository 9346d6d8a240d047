/*
 * Click listener that passes each click to PayLaterGuideDialog.toggleAgreement with the dialog it
 * was built for, so the agreement checkbox row flips that dialog's consent state.
 */
package com.meituan.android.cashier.dialog;

import android.view.View;

public final class AgreementToggleClickListener implements View.OnClickListener {
    public final PayLaterGuideDialog guideDialog;

    public AgreementToggleClickListener(PayLaterGuideDialog guideDialog) {
        this.guideDialog = guideDialog;
    }

    public static View.OnClickListener create(PayLaterGuideDialog guideDialog) {
        return new AgreementToggleClickListener(guideDialog);
    }

    @Override
    public void onClick(View view) {
        PayLaterGuideDialog.toggleAgreement(guideDialog, view);
    }
}
