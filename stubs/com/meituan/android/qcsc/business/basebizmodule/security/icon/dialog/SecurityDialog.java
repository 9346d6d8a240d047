// Stand-in for the ride security kit's security code dialog (its package is in no file): a plain
// dialog that shows the order's security code and how long it holds.
package com.meituan.android.qcsc.business.basebizmodule.security.icon.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.format.DateFormat;

import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;

public class SecurityDialog {
    public AlertDialog dialog;
    public SceneGuideType type;

    public void show(Activity activity, String securityNo, long securityValidAt, SceneGuideType type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.type = type;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(securityNo)
                .setMessage(DateFormat.format("yyyy-MM-dd HH:mm", securityValidAt))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void release() {
        dialog = null;
    }
}
