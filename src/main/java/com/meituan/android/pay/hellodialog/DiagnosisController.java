/*
 * Click listener that passes a tap to DiscountDowngradeDialog.onCancelClick along with the dialog
 * and callback it was given. bindData sets it on the cancel view, so a tap runs the callback's
 * onCancel when one exists and then dismisses the dialog.
 */
package com.meituan.android.pay.hellodialog;

import android.view.View;

public final class DiagnosisController implements View.OnClickListener {

    public final DiscountDowngradeDialog dialog;
    public final DiscountDowngradeDialog.DowngradeCallback callback;

    public DiagnosisController(final DiscountDowngradeDialog dialog, final DiscountDowngradeDialog.DowngradeCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static View.OnClickListener create(final DiscountDowngradeDialog dialog, final DiscountDowngradeDialog.DowngradeCallback callback) {
        return new DiagnosisController(dialog, callback);
    }

    @Override
    public void onClick(final View view) {
        DiscountDowngradeDialog.onCancelClick(dialog, callback, view);
    }
}
