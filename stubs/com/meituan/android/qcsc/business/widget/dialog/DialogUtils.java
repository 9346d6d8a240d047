// Stand-in for the ride UI library's dialog helper: a plain two-button dialog; each button runs its
// listener (with no view).
package com.meituan.android.qcsc.business.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, String negativeText,
            String positiveText, final View.OnClickListener negative, final View.OnClickListener positive, String tag) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negative != null) {
                            negative.onClick(null);
                        }
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positive != null) {
                            positive.onClick(null);
                        }
                    }
                }).show();
    }
}
