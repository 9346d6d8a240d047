/*
 * Click listener that DiscountDowngradeDialog.bindData sets on the submit button. It holds the
 * dialog and the callback and passes each tap to onSubmitClick, which calls the callback's
 * onSubmit when there is a callback and then dismisses the dialog.
 */
package com.meituan.android.pay.hellodialog;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {

    public final DiscountDowngradeDialog dialog;
    public final DiscountDowngradeDialog.DowngradeCallback callback;

    public SubmitClickListener(final DiscountDowngradeDialog dialog, final DiscountDowngradeDialog.DowngradeCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static View.OnClickListener create(final DiscountDowngradeDialog dialog, final DiscountDowngradeDialog.DowngradeCallback callback) {
        return new SubmitClickListener(dialog, callback);
    }

    @Override
    public void onClick(final View view) {
        DiscountDowngradeDialog.onSubmitClick(dialog, callback, view);
    }
}
