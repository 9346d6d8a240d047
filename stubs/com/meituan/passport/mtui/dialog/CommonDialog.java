// Stand-in for the sign-in SDK's two-button dialog: a message, and the buttons' texts and actions.
package com.meituan.passport.mtui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Builds an alert from the builder's message and two button texts; each button calls its listener,
 * if one is set, with a null view, and then the dialog closes.
 */
public class CommonDialog extends DialogFragment {
    private Builder builder;

    public static class Builder {
        public String message;
        public String positiveText;
        public String negativeText;
        public View.OnClickListener positiveListener;
        public View.OnClickListener negativeListener;

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setMessage(builder.message);
        dialog.setPositiveButton(builder.positiveText, (d, which) -> {
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(null);
            }
        });
        dialog.setNegativeButton(builder.negativeText, (d, which) -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(null);
            }
        });
        return dialog.create();
    }
}
