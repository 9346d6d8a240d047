/*
 * Runnable that holds one PayLaterGuideDialog and, when run, calls PayLaterGuideDialog.hideToast,
 * which sets that dialog's toast view to GONE if it exists.
 */
package com.meituan.android.cashier.dialog;

public final class HideToastRunnable implements Runnable {
    public final PayLaterGuideDialog dialog;

    public HideToastRunnable(PayLaterGuideDialog dialog) {
        this.dialog = dialog;
    }

    public static Runnable create(PayLaterGuideDialog dialog) {
        return new HideToastRunnable(dialog);
    }

    @Override
    public void run() {
        com.meituan.android.cashier.dialog.PayLaterGuideDialog.hideToast(dialog);
    }
}
