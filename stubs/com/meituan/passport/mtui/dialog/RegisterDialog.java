// Stand-in for the sign-in SDK's register dialog: a tip, a register button and a way back to the
// other sign-in pages.
package com.meituan.passport.mtui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Shows the top text as the message and the middle and bottom texts as the positive and negative
 * buttons; each button calls its listener, if one is set, with a null view.
 */
public class RegisterDialog extends DialogFragment {
    private Builder builder;

    public static class Builder {
        public CharSequence topText;
        public CharSequence middleText;
        public CharSequence bottomText;
        public View.OnClickListener middleListener;
        public View.OnClickListener bottomListener;

        public RegisterDialog build() {
            RegisterDialog dialog = new RegisterDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(builder.topText)
                .setPositiveButton(builder.middleText, (d, which) -> {
                    if (builder.middleListener != null) {
                        builder.middleListener.onClick(null);
                    }
                })
                .setNegativeButton(builder.bottomText, (d, which) -> {
                    if (builder.bottomListener != null) {
                        builder.bottomListener.onClick(null);
                    }
                })
                .create();
    }
}
