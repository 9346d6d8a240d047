// Stand-in for the ride security kit's report-number dialog (its package is in no file): a dialog
// dismissed only while it shows.
package com.meituan.android.qcsc.business.basebizmodule.security.reportnumber;

import android.app.Dialog;

public class ReportNumberDialog {
    public Dialog dialog;

    public void safeDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
