// Stand-in for the sign-in SDK's tips dialog: a message with one button that closes it.
package com.meituan.passport.dialogs.tips;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows the message kept in its arguments in an alert with one OK button that closes it.
 */
public class TipsDialog extends DialogFragment {
    public static TipsDialog newInstance(String message) {
        TipsDialog dialog = new TipsDialog();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
