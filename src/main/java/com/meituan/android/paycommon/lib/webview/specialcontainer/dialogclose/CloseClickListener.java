/*
 * Click handler that ends a WebViewDialogCloseActivity: each tap forwards the activity it was
 * built with, plus the clicked view, to WebViewDialogCloseActivity.closeDialog.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final WebViewDialogCloseActivity activity;

    public CloseClickListener(WebViewDialogCloseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WebViewDialogCloseActivity activity) {
        return new CloseClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        WebViewDialogCloseActivity.closeDialog(this.activity, view);
    }
}
