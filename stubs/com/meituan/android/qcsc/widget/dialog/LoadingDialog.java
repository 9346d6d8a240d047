// Stand-in for the ride UI library's loading dialog: a plain progress dialog with a message.
package com.meituan.android.qcsc.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public final class LoadingDialog {
    private final ProgressDialog dialog;

    private LoadingDialog(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static LoadingDialog show(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.show();
        return new LoadingDialog(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
